/*
 * Stand-in for the JW Player SDK's UI group view model type
 * (com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel), not served here.
 */
package com.jwplayer.pub.api.ui.viewmodels;

public interface IBaseViewModel {
}
