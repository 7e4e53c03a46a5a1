/*
 * Older page-view and click events, each sent as an MStat event on the ordered queue rather than
 * in realtime.
 */
package com.velvidex.base.library.tool.stat

/**
 * 旧版埋点（页面、点击），经 MStat 上报
 */
object MStatOld {
    fun hitAppClick(page: String, uri: String, elementPage: String, elementName: String, json: String) {
        // json goes into extend1 as a plain string value, not as a nested object.
        MStat.hit(MStatEvent.APP_CLICK)
            .put("page_name", page)
            .put("element_uri", uri)
            .put("element_page", elementPage)
            .put("element_name", elementName)
            .put("extend1", json)
            .send()
    }

    fun hitGameLoading(pageName: String) {
        MStat.hit(MStatEvent.APP_PAGE_VIEW).put("page_name", pageName).send()
    }
}
