/*
 * Loads the traffic map screen by sending three requests at once: traffic notices of type 3, the
 * live monitor list, and notices of type 2. Each success pushes its list straight to the view.
 * Every success or error counts down a shared latch and any error clears a shared success flag. A
 * background thread waits on the latch, then posts showLoadingFinished back through a Handler
 * created on the calling thread. So fetchData must run on a thread with a Looper.
 */
package com.evmetro.znj.gov.trafficReport.presenter;

import android.os.Handler;

import com.evmetro.znj.gov.trafficReport.model.MapVideoLiveInfoItem;
import com.evmetro.znj.gov.trafficReport.model.TrafficMapService;
import com.evmetro.znj.gov.trafficReport.model.TrafficNotice;
import com.evmetro.znj.gov.trafficReport.presenter.contract.TrafficMapContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrafficMapPresenter extends BasePresenter implements TrafficMapContract.Presenter {

    /**
     * Type values passed to getTrafficNotice to choose which notice category is loaded.
     */
    private static final int TYPE_NOTICE = 2;
    private static final int TYPE_TRAFFIC = 3;

    private final TrafficMapService trafficMapService;
    private final TrafficMapContract.View view;

    public TrafficMapPresenter(TrafficMapContract.View view) {
        this.view = view;
        trafficMapService = RetrofitManager.getInstance().getTrafficMapService();
    }

    @Override
    public void fetchData() {
        // counts down once per request; loading finishes after all three completed
        CountDownLatch countDownLatch = new CountDownLatch(3);
        // Stays true only while no request has failed; any of the three error callbacks sets it
        // false.
        AtomicBoolean ab = new AtomicBoolean(true);

        request(trafficMapService.getTrafficNotice(TYPE_TRAFFIC), parent -> {
            List<TrafficNotice> noticeList = parent.data.noticeList;
            view.showTrafficNotices(noticeList);
            countDownLatch.countDown();
        }, e -> {
            countDownLatch.countDown();
            ab.set(false);
        });

        request(trafficMapService.getMapVideoLiveListInfo(), item -> {
            List<MapVideoLiveInfoItem.BcProgramLiveListBean> bcProgramLiveList = item.map.bcProgramLiveList;
            view.showMonitors(bcProgramLiveList);
            countDownLatch.countDown();
        }, e -> {
            countDownLatch.countDown();
            ab.set(false);
        });

        request(trafficMapService.getTrafficNotice(TYPE_NOTICE), parent -> {
            List<TrafficNotice> noticeList = parent.data.noticeList;
            view.showNotices(noticeList);
            countDownLatch.countDown();
        }, e -> {
            countDownLatch.countDown();
            ab.set(false);
        });

        // Bound to the calling thread's looper, so the final view call runs on that thread.
        Handler handler = new Handler();
        // A separate thread blocks on the latch so the calling thread is never held up waiting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                // On interruption the wait ends early, and the result is still posted with the
                // flag's current value.
                e.printStackTrace();
            }
            handler.post(() -> view.showLoadingFinished(ab.get()));
        });
        // The queued wait task still runs after shutdown, and the thread then ends.
        executor.shutdown();
    }
}
