/*
 * Shows an article as a web page titled 画报. When the shared content is marked fake, it fetches the
 * article by id, and a successful 1502 event fills shareContent with the result. Events reach
 * dealEvent directly after canDeal, with exceptions swallowed.
 */
package com.sollatro.im.ace.ui.actvt;

import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.ArticleCenter;
import com.sollatro.im.ace.data.table.Article;
import com.apkfuns.logutils.LogUtils;

public class PaperDetailActvt extends WebActvt {
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getCode()) {
            case 1502:
                if (event.isSuccess()) {
                    Article article = (Article) event.getData();
                    // Without shareContent there is nothing to update, so the fetched article is
                    // only logged as dropped.
                    if (shareContent == null) {
                        LogUtils.e("deal null");
                    } else {
                        shareContent.update(article);
                    }
                } else {
                    SMsg.showMsg(event.getMessage());
                }
                break;
        }
    }

    @Override
    protected void initStage() {
        super.initStage();
        mTitle = "画报";
        tvMid.setText(mTitle);
        // Fetches only when shareContent exists and is flagged fake; otherwise the existing
        // content is used unchanged.
        if (shareContent != null && shareContent.fake) {
            ArticleCenter.fetchArticle(shareContent.id);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        LogUtils.e("deal in paper");
        if (canDeal(event)) {
            // Any exception from dealEvent, such as a ClassCastException when the data is not an
            // Article, is silently discarded.
            try {
                dealEvent(event);
            } catch (Throwable ignored) {
            }
        }
    }
}
