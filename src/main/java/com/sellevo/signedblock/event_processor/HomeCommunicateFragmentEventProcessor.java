/*
 * Handles clicks on the home chat fragment: starting a business negotiation, opening an add menu,
 * and scanning a QR code. The add menu leads to contacts, group creation, adding groups or
 * friends, or a new negotiation. Scanning asks for the camera permission and starts the capture
 * screen from the fragment. The scan comes back through the public onActivityResult, which reads a
 * JSON payload and either joins a group, opens a group join request, opens an add-friend screen,
 * or shows a short hint. The fragment's view data and view model supply the user picture and carry
 * out group creation and joining.
 */
package com.sellevo.signedblock.event_processor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.lanbenia.im.activity.AddFriendActivity;
import com.lanbenia.im.activity.AddGroupFriendActivity;
import com.lanbenia.im.activity.FriendActivity;
import com.lanbenia.im.activity.SendAddGroupFriendActivity;
import com.lanbenia.im.entity.SearchEntity;
import com.lanbenia.im.utils.DoubleClickUtil;
import com.lanbenia.im.widget.PopMenuHomeAdd;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.business_negotiation.InitiateBusinessTalkActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.dialog.InputGroupNameDialog;
import com.sellevo.signedblock.fragment.HomeCommunicateFragment;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.permissions.util.PermissionUtils;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCommunicateFragmentEventProcessor implements View.OnClickListener {
    private HomeCommunicateFragment mHomeCommunicateFragment;
    private static final String TAG = HomeCommunicateFragmentEventProcessor.class.getSimpleName();

    public HomeCommunicateFragmentEventProcessor(HomeCommunicateFragment homeCommunicateFragment) {
        this.mHomeCommunicateFragment = homeCommunicateFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_initiate_business_negotiation:
                ActivityStartManager.startActivity(mHomeCommunicateFragment.getLifecycleActivity(), InitiateBusinessTalkActivity.class);
                break;

            case R.id.iv_home_add:
                addPop();
                break;

            case R.id.tv_home_scan:
                startQrCode();
                break;
        }
    }

    private void startQrCode() {
        // Camera permission is requested through RxPermissions. The stream is composed with
        // RxUtil.lifeCycle for the hosting activity, and the subscriber either starts the scanner
        // or shows a toast when the permission is refused.
        new RxPermissions(mHomeCommunicateFragment.getLifecycleActivity()).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mHomeCommunicateFragment.getLifecycleActivity())).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(mHomeCommunicateFragment.getLifecycleActivity(), CaptureActivity.class);
                intent.putExtra("mClassType", "Home");
                // The scanner is started from the fragment rather than the activity, so Android
                // delivers the result to the fragment under Constant.REQ_QR_CODE, which
                // onActivityResult checks for.
                mHomeCommunicateFragment.startActivityForResult(intent, Constant.REQ_QR_CODE);
            } else {
                Toaster.showShort("请至权限中心打开本应用的相机访问权限");
            }
        });
    }

    private void addPop() {
        // The tap is ignored when DoubleClickUtil treats it as a repeat within the 1000L window,
        // so the popup menu is not opened twice.
        if (DoubleClickUtil.isDoubleClick(1000L)) {
            return;
        }
        PopMenuHomeAdd popMenuHomeAdd = new PopMenuHomeAdd(mHomeCommunicateFragment.getLifecycleActivity());
        popMenuHomeAdd.setOnClickListener(new PopMenuHomeAdd.OnClickListener() {
            @Override
            public void onContats(PopMenuHomeAdd v) {
                v.dismiss();
                Router.newIntent(mHomeCommunicateFragment.getLifecycleActivity()).to(FriendActivity.class).launch();
            }

            @Override
            public void onCreatGroup(PopMenuHomeAdd v) {
                v.dismiss();
                // The user's picture is read once, when "create group" is chosen, and is captured
                // by the dialog callback below. If it is empty, the default head picture URL built
                // by YqlUtils.getRealUrl is sent in its place.
                String headPortrait = mHomeCommunicateFragment.getViewData().userPic;
                Logger.d("onCreatGroup", "headPortrait" + headPortrait);
                String defaultHeadPic = YqlUtils.getRealUrl("upload/i/default_head_pic.png");
                // The group name dialog only opens after ACCESS_FINE_LOCATION is granted, because
                // only onGranted is overridden here.
                PermissionUtils.requestPermissionCallBack(mHomeCommunicateFragment.getLifecycleActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        new InputGroupNameDialog(mHomeCommunicateFragment.getLifecycleActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog passes every button click here; only the confirm
                                // button submits, taking the typed group name from the view's
                                // R.id.obj tag.
                                if (v.getId() == R.id.input_name_tv_confirm) {
                                    String groupName = (String) v.getTag(R.id.obj);
                                    if (CommonUtils.isEmpty(headPortrait)) {
                                        mHomeCommunicateFragment.getViewModel().submitCreatGroup(groupName, defaultHeadPic);
                                    } else {
                                        mHomeCommunicateFragment.getViewModel().submitCreatGroup(groupName, headPortrait);
                                    }
                                }
                            }
                        }).showDialog();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);


            }

            @Override
            public void onAddGroupAdnFriends(PopMenuHomeAdd v) {
                v.dismiss();
                Router.newIntent(mHomeCommunicateFragment.getLifecycleActivity()).to(AddGroupFriendActivity.class).launch();
            }

            @Override
            public void onInitiateBusinessNegotiation(PopMenuHomeAdd v) {
                v.dismiss();
                ActivityStartManager.startActivity(mHomeCommunicateFragment.getLifecycleActivity(), InitiateBusinessTalkActivity.class);
            }
        });
        // The menu is anchored below the add icon, found by id in the hosting activity.
        popMenuHomeAdd.showAsDropDown(mHomeCommunicateFragment.getLifecycleActivity().findViewById(R.id.iv_home_add));
    }


    /**
     * Only a successful REQ_QR_CODE result is handled. Only result_type 1 goes on to payload
     * parsing, while the final error log runs for every scan result that reaches this branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQ_QR_CODE) {
                Bundle bundle = data.getExtras();
                int scanTypeResult = bundle.getInt("result_type");
                String scanStringResult = bundle.getString("result_string");
                if (scanTypeResult == 1) {
                    LogUtil.d("onActivityResult", "scanTypeResult:" + scanTypeResult + "----scanStringResult:" + scanStringResult);
                    LogUtil.d("onActivityResult", "scanTypeResult mac" + DataUtil.judgeMacAddress(scanStringResult));
                    // isJSON shows the unsupported-code toast itself when parsing fails, so
                    // plain-text codes get a hint without any more handling here.
                    if (isJSON(scanStringResult)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(scanStringResult);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // valid JSON that is not an object: fall through to the unsupported-code hint
                            jsonObject = new JSONObject();
                        }
                        // Missing keys fall back to optInt's 0 and optString's empty string. So a
                        // group code without verifyType joins directly:
                        // {"jumpPage":"pttq_group","teamId":"t1"} calls joinGroup("t1"), while the
                        // same payload with verifyType 1 opens the join request screen.
                        int verifyType = jsonObject.optInt("verifyType");
                        String teamId = jsonObject.optString("teamId");
                        String jumpPage = jsonObject.optString("jumpPage");
                        // The jumpPage value picks the route. "pttq_group" goes to the verifyType
                        // branches below, "pttq_add_friends" builds a SearchEntity for the
                        // add-friend screen, and anything else shows the unsupported-code toast.
                        if (jumpPage == null || !jumpPage.equals("pttq_group")) {
                            if (jumpPage == null || !jumpPage.equals("pttq_add_friends")) {
                                Toaster.showShort("暂时只支持扫描群二维码");
                            } else {
                                String phone = jsonObject.optString("phone");
                                String user_name = jsonObject.optString("user_name");
                                String head_img = jsonObject.optString("head_img");
                                String yunxin_id = jsonObject.optString("yunxin_id");
                                SearchEntity searchEntity = new SearchEntity();
                                searchEntity.setHeadimgurl(head_img);
                                searchEntity.setPhone(phone);
                                searchEntity.setName(user_name);
                                searchEntity.setYunxin_id(yunxin_id);
                                Router.newIntent(mHomeCommunicateFragment.getLifecycleActivity()).to(AddFriendActivity.class).putSerializable("SearchEntity", searchEntity).launch();
                            }
                        } else if (verifyType == 0) {
                            mHomeCommunicateFragment.getViewModel().joinGroup(teamId);
                        } else if (verifyType == 1) {
                            // The join request screen gets no SearchEntity, type 1, and the
                            // scanned teamId under the key "yunxin_id".
                            Router.newIntent(mHomeCommunicateFragment.getLifecycleActivity()).to(SendAddGroupFriendActivity.class)
                                    .putSerializable("SearchEntity", null)
                                    .putInt("type", 1)
                                    .putString("yunxin_id",teamId)
                                    .launch();
                        } else if (verifyType == 2) {
                            Toaster.showShort("该群不允许任何人申请加入");
                        }

                    }
                }
                LogUtil.e("onActivityResult", "scanTypeResult:" + scanTypeResult + "----scanStringResult:" + scanStringResult);

            }
        }

    }

    /**
     * Parses with fastjson's JSON.parse, so any JSON value, including arrays and scalars, counts
     * as JSON. Any exception returns false and shows the toast as a side effect.
     */
    public static boolean isJSON(String str) {
        boolean result = false;
        try {
            JSON.parse(str);
            result = true;
        } catch (Exception e) {
            result = false;
            Toaster.showShort("暂时只支持扫描群二维码");
        }
        return result;
    }
}
