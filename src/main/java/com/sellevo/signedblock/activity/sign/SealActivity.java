/*
 * Lets the signer drop signature, seal and date blocks onto the rendered PDF pages of a contract.
 * It then passes their positions and the chosen seal's details on to SealConfirmDetailActivity.
 * initData opens the contract file with YQLPdfRenderer and binds it to the pager. It also fetches
 * the date image and, only when there is no companyId, the user's own seal list. Each block is
 * created for the page showing at that moment, added to mPlaced through mSignLayout, and hidden on
 * other pages by the page listener. The renderer stays open while the pager shows pages and is
 * closed in onDestroy.
 */
package com.sellevo.signedblock.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignDateInfoBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.SealViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the user's signatures, seals and dates on the contract's pages before it is sent: a
 * person picks from his own signatures, a company's contract takes the seal picked in
 * SelectTheSealListActivity (request 74). Going on hands the positions to SealConfirmDetailActivity.
 */
public class SealActivity extends BaseActivity {
    /**
     * Request code that onActivityResult accepts for the company seal picker's result; any other
     * code is ignored there.
     */
    private static final int SELECT_SEAL = 74;
    /**
     * Holds the contract, signing body, date image and chosen company seal details that next()
     * copies into extras.
     */
    private final SealViewData mViewData = new SealViewData();
    /**
     * Backs mSealAdapter; it is filled from sealList() only when the contract has no companyId.
     */
    private final List<SealListBean> mSeals = new ArrayList<>();
    /**
     * Every block placed so far, in placing order; next() turns each one into a SealInfoBean, and
     * its emptiness decides mCommitEnalbe.
     */
    private final List<SignBean> mPlaced = new ArrayList<>();
    /**
     * Opened in initData on the contract file and closed in onDestroy; the pager reads pages from
     * it in between.
     */
    private final YQLPdfRenderer mRenderer = new YQLPdfRenderer(this);
    private YViewPager mPager;
    private BaseSignRelativeLayout mSignLayout;
    private RecyclerView mSealList;
    private BaseQuickAdapter<SealListBean, BaseViewHolder> mSealAdapter;

    /**
     * Carries the contract setup under "signSettingDataBean", the key initData reads it back from.
     */
    public static void open(Activity activity, SignSettingDataBean bean) {
        Intent intent = new Intent(activity, SealActivity.class);
        intent.putExtra("signSettingDataBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.seal_title);
        mPager = findViewById(R.id.wait_me_seal_yviewpager);
        mSignLayout = findViewById(R.id.seal_rl_ride_seal_container);
        mSealList = findViewById(R.id.rv_seal_list_wait_me_sign);
        // Each row shows only the seal's name; taps on a row are handled in initEvent.
        mSealAdapter = new BaseQuickAdapter<SealListBean, BaseViewHolder>(R.layout.item_approval_attach_file, mSeals) {
            @Override
            protected void convert(BaseViewHolder helper, SealListBean item) {
                helper.setText(R.id.tv_attach_file_name, item.getSealName());
            }
        };
        mSealList.setLayoutManager(new LinearLayoutManager(this));
        mSealList.setAdapter(mSealAdapter);
    }

    @Override
    protected void initData() {
        SignSettingDataBean bean = getIntent().getParcelableExtra("signSettingDataBean");
        mViewData.mSignSettingDataBean = bean;
        mViewData.mSignMainBean = bean.getSignMainBean();
        mViewData.contractName = bean.getContractName();
        mViewData.contractPath = bean.getContractFilePath();
        // A signing body of type 2 fills companyId and companyName. That sends the pick button to
        // the company seal picker and skips loading the personal seal list below.
        if (mViewData.mSignMainBean.getType() == 2) {
            mViewData.companyId = mViewData.mSignMainBean.getId();
            mViewData.companyName = mViewData.mSignMainBean.getName();
        }
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(mViewData.contractName);
        if (!CommonUtils.isEmpty(mViewData.contractPath)) {
            mRenderer.open(new File(mViewData.contractPath));
        }
        mViewData.pageCount = mRenderer.getPageCount();
        // A contract that yields no pages ends the screen with a toast before the pager is bound
        // or any request is made.
        if (mViewData.pageCount == 0) {
            Toaster.showShort(R.string.cannot_open_pdf_file);
            finish();
            return;
        }
        // Binding happens only after the page-count check, so the pager never shows an empty
        // document.
        PdfViewPagerAdapter.bind(this, mPager, mRenderer);
        // The date image's id and url are stored for the date button. A date block placed before
        // this reply arrives uses whatever those fields held until then.
        RxManager.getMethod().getSignDateInfo().compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<SignDateInfoBean>(this) {
                    @Override
                    public void onSuccess(SignDateInfoBean data, String msg) {
                        mViewData.signDateFileId = data.getId();
                        mViewData.signDateFileUrl = data.getFileUrl();
                    }
                });
        if (mViewData.companyId == null) {
            RxManager.getMethod().sealList().compose(RxUtil.schedulers(this))
                    .subscribe(new RxCallback<List<SealListBean>>(this) {
                        @Override
                        public void onSuccess(List<SealListBean> data, String msg) {
                            mSeals.clear();
                            // A null reply is treated as an empty list, so old rows are still
                            // cleared and the list shows nothing.
                            mSeals.addAll(data == null ? new ArrayList<>() : data);
                            mSealAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    protected void initEvent() {
        // A tapped personal seal becomes a block on the page now showing, and the list closes once
        // it is placed.
        mSealAdapter.setOnItemClickListener((adapter, view, position) -> {
            SealListBean seal = mSeals.get(position);
            SignBean bean = newSign(seal.getId(), seal.getSealUrl());
            // 签署方本人的签名
            bean.identityType = 1;
            place(bean);
            mSealList.setVisibility(View.GONE);
        });
        findViewById(R.id.iv_pick_sign_or_seal_wait_me_sign).setOnClickListener(v -> {
            // A contract with a companyId opens the company seal picker. Otherwise the button
            // toggles the personal seal list between shown and hidden.
            if (mViewData.companyId != null) {
                YqlIntentUtils.startSelectTheSealList(this, mViewData.companyId, "", null, null);
            } else {
                mSealList.setVisibility(mSealList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_select_date_wait_me_sign).setOnClickListener(v -> {
            // The date block uses the image from getSignDateInfo and is marked with localFlagType
            // 2 to tell it apart from seal blocks.
            SignBean bean = newSign(mViewData.signDateFileId, mViewData.signDateFileUrl);
            bean.localFlagType = 2;
            place(bean);
        });
        findViewById(R.id.tv_seal_commit_wait_me_sign).setOnClickListener(v -> next());
        // Each page shows only the blocks placed on it
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each child's tag is read as the SignBean it was placed with. For example, a
                // block placed while page 1 showed is visible on page 1 and gone on pages 0 and 2.
                for (int i = 0; i < mSignLayout.getChildCount(); i++) {
                    View block = mSignLayout.getChildAt(i);
                    block.setVisibility(((SignBean) block.getTag()).pagePosition == position ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * The company seal picked in SelectTheSealListActivity (the list and the row chosen) is placed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a pick without data, or any other request code leaves the placed
        // blocks and seal details unchanged.
        if (requestCode != SELECT_SEAL || resultCode != RESULT_OK || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<SignOrSealListBean> list = (List<SignOrSealListBean>) data.getSerializableExtra("companySealList");
        // A missing "selPosition" picks the first row of the returned list.
        SignOrSealListBean item = list.get(data.getIntExtra("selPosition", 0));
        mViewData.mSignOrSealData = list;
        mViewData.selSealType = data.getIntExtra("selSealType", 0);
        mViewData.esealId = item.getEsealId();
        mViewData.sealCode = item.getEsealCode();
        // A null use status is stored as 0, so the int extra sent by next() always has a value.
        mViewData.useStatus = item.getUseStatus() == null ? 0 : item.getUseStatus();
        mViewData.inKindType = item.getInKindType();
        mViewData.mac = item.getInKindMac();
        mViewData.inKindLisense = item.getInKindLisense();
        // The block shows the seal's esealUrl image and also carries its esealId.
        SignBean bean = newSign(item.getId(), item.getEsealUrl());
        bean.esealId = item.getEsealId();
        place(bean);
    }

    /**
     * The page index is the pager's current item, so a block always belongs to the page visible
     * when it was placed.
     */
    private SignBean newSign(String fileId, String url) {
        return BaseSignRelativeLayout.newSign(fileId, url, mPager.getCurrentItem());
    }

    private void place(SignBean bean) {
        // The callback given to addSignView sets mCommitEnalbe to whether mPlaced holds any block;
        // next() refuses to go on while it is false.
        mSignLayout.addSignView(mPlaced, bean, () -> mViewData.mCommitEnalbe = !mPlaced.isEmpty());
    }

    /**
     * On to the confirm screen with the blocks where they stand now and the seal picked.
     */
    private void next() {
        // With nothing placed, a toast asks for a seal and the screen stays.
        if (!mViewData.mCommitEnalbe) {
            Toaster.showShort(R.string.please_place_seal);
            return;
        }
        // Positions are captured at the moment of the tap, one SealInfoBean per placed block in
        // placing order.
        ArrayList<SealInfoBean> locations = new ArrayList<>();
        for (SignBean bean : mPlaced) {
            locations.add(new SealInfoBean(bean));
        }
        Intent intent = new Intent(this, SealConfirmDetailActivity.class);
        intent.putExtra("signSettingDataBean", mViewData.mSignSettingDataBean);
        intent.putExtra("pageCount", mViewData.pageCount);
        intent.putParcelableArrayListExtra("sealInfoBeanList", locations);
        // These seal extras come from the last company seal pick. In the personal-seal flow they
        // keep whatever SealViewData starts with.
        intent.putExtra("esealId", mViewData.esealId);
        intent.putExtra("sealCode", mViewData.sealCode);
        intent.putExtra("selSealType", mViewData.selSealType);
        intent.putExtra("useStatus", mViewData.useStatus);
        intent.putExtra("inKindType", mViewData.inKindType);
        intent.putExtra("mac", mViewData.mac);
        intent.putExtra("inKindLisense", mViewData.inKindLisense);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the renderer opened in initData once the screen is gone.
        mRenderer.closeRenderer();
    }
}
