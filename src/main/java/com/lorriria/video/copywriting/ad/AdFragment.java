package com.lorriria.video.copywriting.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorriria.video.copywriting.base.BaseFragment;

/**
 * Base fragment that registers EventBus, as AdActivity does, so subclasses' @Subscribe methods
 * receive events. BaseFragment unregisters in onDestroy.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
}
