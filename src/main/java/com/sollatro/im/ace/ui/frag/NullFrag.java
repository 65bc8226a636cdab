/*
 * Shows an empty placeholder page that inflates frag_null and treats setup and every MainEvent as
 * no-ops.
 */
package com.sollatro.im.ace.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseFragV1;

public class NullFrag extends BaseFragV1 {


    /**
     * The title goes into the arguments Bundle under "title", which Android restores when it
     * re-creates the fragment, unlike a constructor parameter.
     */
    public static NullFrag newInstance(String title){
        NullFrag frag = new NullFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId(){
        return R.layout.frag_null;
    }

    @Override
    public void initStage() {

    }

    @Override
    public void initView(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the activity's inflater in the inherited layoutInflater field; getActivity() is
        // attached by the time onCreate runs.
        layoutInflater = getActivity().getLayoutInflater();
    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    public void onEventMainThread(MainEvent event) {

    }
}
