/*
 * Loads pages of announcements into the view and reports announcements as read. Each call goes
 * through TokenManager.request with an API path and a "V1." prefix, and builds the BaseService
 * call only inside the callback that supplies sign and token. API.assembleComponent then runs that
 * call with an ApiResponse bound to the view v. In the list request, success, failure and error
 * each end in a setList call, so the view gets a list in every outcome.
 */
package com.lanbenia.im.activity

import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.NetError

import com.lanbenia.im.entity.BasePageResult
import com.lanbenia.im.entity.BaseResult
import com.lanbenia.im.entity.NotificationListEntity
import com.lanbenia.im.net.API
import com.lanbenia.im.net.ApiResponse
import com.lanbenia.im.net.TokenManager
import com.lanbenia.im.net.request.BaseService

class NotificationPresenter : XPresent<NotificationView>() {
    /**
     * 获取公告列表
     */
    fun getAnnounces(page: Int) {
        TokenManager.request("apicloud/Announce/getannounces", "V1.", { sign, token ->
            val observable = API.prepare<BaseService>(BaseService::class.java)
                .getAnnounces("v1", sign, token,"10", page.toString())
            API.assembleComponent(observable, object :ApiResponse<BasePageResult<NotificationListEntity>>(v) {
                override fun onSuccess(result: BasePageResult<NotificationListEntity>) {
                    // The inner data of the page result goes to the view; if result.data is null,
                    // the elvis branch passes an empty list instead.
                    result.data?.run {
                        v?.setList(data)
                    } ?: v?.setList(ArrayList<NotificationListEntity>())
                }

                override fun onFail(error: NetError) {
                    // The base handling runs first, then the view is given an empty list instead
                    // of getting no result.
                    super.onFail(error)
                    v?.setList(ArrayList<NotificationListEntity>())
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    v?.setList(ArrayList<NotificationListEntity>())
                }
            })
        }, v)
    }
    /**
     * 阅读公告
     */
    fun setAnnounceRead(id: String) {
        TokenManager.request("apicloud/Announce/setannounceread", "V1.", { sign, token ->
            val observable = API.prepare<BaseService>(BaseService::class.java)
                .setAnnounceRead("v1", sign, token, id)
            API.assembleComponent(observable, object : ApiResponse<BaseResult<Any>>(v) {
                override fun onSuccess(result: BaseResult<Any>) {

                }
            })
        }, v)
    }
}
