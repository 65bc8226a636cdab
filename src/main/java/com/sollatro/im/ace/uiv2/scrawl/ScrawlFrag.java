/*
 * Fragment bound to the frag_scrawl layout whose event, setup and view hooks are all empty, so it
 * only shows that layout and reacts to no MainEvent.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseFragV1;

public class ScrawlFrag extends BaseFragV1 {
    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_scrawl;
    }

    @Override
    public void initStage() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {

    }
}
