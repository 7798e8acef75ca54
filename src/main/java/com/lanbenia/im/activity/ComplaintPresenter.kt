/*
 * Fetches complaint categories and sends reports for the complaint screen. Each call passes an
 * endpoint path to TokenManager.request, whose callback supplies a sign, plus a token for the
 * submitting calls. The callback builds the service call with API.prepare and runs it through
 * API.assembleComponent with an ApiResponse that handles the result. category keeps the fetched
 * list in data, and the activity later indexes it by tag position. The report calls show loading,
 * show a message when they finish, and close the screen on success.
 */
package com.lanbenia.im.activity

import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.NetError

import com.lanbenia.im.entity.BaseResult
import com.lanbenia.im.entity.ClassifyResponse
import com.lanbenia.im.entity.ComplaintEntity
import com.lanbenia.im.entity.ComplaintResultEntity
import com.lanbenia.im.net.API
import com.lanbenia.im.net.ApiResponse
import com.lanbenia.im.net.TokenManager
import com.lanbenia.im.net.request.BaseService
import com.lanbenia.im.net.request.IMService

class ComplaintPresenter : XPresent<ComplaintView>() {

    /**
     * Reading this before category succeeds throws UninitializedPropertyAccessException. The
     * activity only reads it once a tag has been chosen, and tags exist only after this is set.
     */
    lateinit var data: List<ComplaintEntity.Entity>

    fun category() {
        val view = getV()
        view.showLoading()
        TokenManager.request("apicloud/Community/get_complaint_category", { sign, _ ->
            API.assembleComponent(API.prepare(IMService::class.java).getComplaintCategory(sign),
                    object : ApiResponse<ComplaintEntity>(view) {
                        override fun onSuccess(result: ComplaintEntity) {
                            // The list is stored before the view gets it, so tag indices and this
                            // list always line up.
                            data = result.data
                            view.setDataToTag(result.data)
                        }
                    })
        }, view)
    }

    /**
     * Sends to the community complaint endpoint through IMService, including the type field. On
     * success it shows a message and closes the screen.
     */
    fun submit(title: String, content: String, categoryId: String, gid: String, type: Int) {
        val view = getV()
        view.showLoading()
        TokenManager.request("apicloud/Community/complaint", { sign, token ->
            API.assembleComponent(API.prepare(IMService::class.java).complaint(sign, title, categoryId, content, gid, token, type),
                    object : ApiResponse<ComplaintResultEntity>(view) {
                        override fun onSuccess(result: ComplaintResultEntity) {
                            showMsg("投诉已提交")
                            // The screen is closed through the view's appContext.
                            v.appContext.finish()
                        }

                        override fun onFail(error: NetError?) {
                            showMsg("投诉失败")
                        }
                    })
        }, view)
    }


    /**
     * Sends a group report with BaseService. "V1." goes to TokenManager and "v1" goes to the
     * service call. The view is touched only after a null check, so a callback arriving with no
     * view skips the loading and finish steps but still shows its message.
     */
    fun submitGroupReport(title: String, content: String, categoryId: String, gid: String) {
        if (v != null) {
            v.showLoading()
        }
        TokenManager.request("apicloud/Report/add_report_group", "V1.", { sign, token ->
            API.assembleComponent(API.prepare(BaseService::class.java).reportGroup("v1", sign, token, title, categoryId, content, gid), object : ApiResponse<BaseResult<ClassifyResponse>>(v) {
                override fun onSuccess(result: BaseResult<ClassifyResponse>) {
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报已提交")
                    if (v != null) {
                        v.appContext.finish()
                    }
                }

                // The base handling runs first, then the loading indicator is dismissed and the
                // failure message is shown. onFail below follows the same order.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报失败")
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报失败")
                }
            })
        }, v)
    }

    /**
     * Works exactly like submitGroupReport, but posts to the member-report endpoint through
     * reportMember. The activity passes the group id here as well.
     */
    fun submitMemberReport(title: String, content: String, categoryId: String, gid: String) {
        if (v != null) {
            v.showLoading()
        }
        TokenManager.request("apicloud/Report/add_report_member", "V1.", { sign, token ->
            API.assembleComponent(API.prepare(BaseService::class.java).reportMember("v1", sign, token, title, categoryId, content, gid), object : ApiResponse<BaseResult<ClassifyResponse>>(
                    v) {
                override fun onSuccess(result: BaseResult<ClassifyResponse>) {
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报已提交")
                    if (v != null) {
                        v.appContext.finish()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报失败")
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                    if (v != null) {
                        v.dismissLoading()
                    }
                    showMsg("举报失败")
                }
            })
        }, v)
    }
}
