/*
 * A process-wide event bus in which each private subject pairs a send method with an observe
 * method. Most subjects deliver events only to current subscribers. forNoConnection is the
 * exception: as a BehaviorSubject, it replays the latest event to each new subscriber.
 */
package com.garrovan.streaming.ibg.utils

import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.NoConnectionRxEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

object RxBus {
    private val eventSubject = PublishSubject.create<Any>()
    private val backEvent = PublishSubject.create<Boolean>()
    private val eventFullScreen = PublishSubject.create<Boolean>()
    private val forIndividualVideo = PublishSubject.create<IndividualVideoPlayerRxEvent>()
    /**
     * A subscriber that arrives late, such as a screen created after connectivity dropped, still
     * receives the last no-connection event.
     */
    private val forNoConnection = BehaviorSubject.create<NoConnectionRxEvent>()
    private var eventRefreshList = PublishSubject.create<Any>()

    fun sendEvent(event: Any) {
        eventSubject.onNext(event)
    }
    fun sendRefreshListEvent(event: Any) {
        eventRefreshList.onNext(event)
    }
    fun navigateBack() {
        backEvent.onNext(true)
    }
    /**
     * Returns the subject itself, so callers can push values into it as well as subscribe.
     */
    fun observeBackPress(): PublishSubject<Boolean> {
        return backEvent
    }
    fun observeEvents(): Observable<Any> {
        return eventSubject
    }
    fun observeRefreshListEvent(): Observable<Any> {
        return eventRefreshList
    }
    fun sendDataForIndividualVideo(event: IndividualVideoPlayerRxEvent) {
        return forIndividualVideo.onNext(event)
    }
    /**
     * Despite the name, this returns the stream to subscribe to; sendDataForIndividualVideo is the
     * method that emits.
     */
    fun setDataForIndividualVideo(): Observable<IndividualVideoPlayerRxEvent> = forIndividualVideo

    fun sendDataForNoConnection(event: NoConnectionRxEvent) {
        return forNoConnection.onNext(event)
    }
    fun setDataForNoConnection(): Observable<NoConnectionRxEvent> = forNoConnection
    fun setFullScreen(event: Boolean) = eventFullScreen.onNext(event)
    fun observeFullScreen(): Observable<Boolean> = eventFullScreen
}
