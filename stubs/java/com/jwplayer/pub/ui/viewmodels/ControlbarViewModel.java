/*
 * Stand-in for the JW Player SDK's control bar view model
 * (com.jwplayer.pub.ui.viewmodels.ControlbarViewModel), not served here. The captions toggle is
 * shown only for media with captions tracks; nothing is loaded while the licence is refused, so
 * it stays hidden.
 */
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;

public class ControlbarViewModel implements IBaseViewModel {
    private final MutableLiveData<Boolean> closedCaptionsToggleVisible = new MutableLiveData<>(false);

    public LiveData<Boolean> isClosedCaptionsToggleVisible() {
        return closedCaptionsToggleVisible;
    }
}
