/*
 * Fetches the full department list off the main thread, shows it, and keeps it so that later text
 * input can filter it locally without a new request. A name matches if the input appears in its
 * characters, in its full pinyin, or in the string of each character's first pinyin letter. Each
 * filter replaces the shown list with the matches. Filtering does nothing until a fetch has stored
 * a non-empty list.
 */
package com.evmetro.znj.gov.department.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.presenter.contract.DepartmentListContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.PinyinUtil;

public class DepartmentPresenter extends RxPresenter implements DepartmentListContract.Presenter {

    private DepartmentListContract.View mView;
    private GovService mGovService;
    private List<Department> mDepartments;

    public DepartmentPresenter(DepartmentListContract.View view) {
        mView = view;
        // The view receives its presenter here, so constructing this presenter links both sides.
        mView.setPresenter(this);
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void fetchDepartments() {
        addSubscribe(mGovService.departments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Department>>() {
                               @Override
                               public void accept(List<Department> items) throws Exception {
                                   mView.showDepartments(items);
                                   // The list is stored only after it has been shown.
                                   // filterByInput reads it and returns early until this runs.
                                   mDepartments = items;
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The throwable is dropped, and the view receives null as the
                                // error text.
                                mView.showError(null);
                            }
                        }));
    }

    @Override
    public void filterByInput(String input) {
        // When no list has been loaded or it is empty, the current display stays as it is instead
        // of showing an empty result.
        if(mDepartments == null || mDepartments.isEmpty()) {
            return;
        }
        List<Department> result = new ArrayList<>();
        for (Department item:  mDepartments) {
            if (item.orgName.contains(input)) { // 中文
                result.add(item);
            } else if (PinyinUtil.getPingYin(item.orgName).contains(input)) { // 全拼
                result.add(item);
            } else { // 拼音首字母
                StringBuilder pinyinSB = new StringBuilder();
                for (int j = 0; j < item.orgName.length(); j++) {
                    // Appends the first letter of each character's pinyin. For example, characters
                    // with the pinyin "bei" and "jing" give "bj", so the input "bj" matches.
                    pinyinSB.append( String.valueOf(PinyinUtil.getPingYin(String.valueOf(item.orgName.charAt(j))).charAt(0)) );
                }
                if(pinyinSB.toString().contains(input)){
                    result.add(item);
                }
            }
        }
        mView.showDepartments(result);
    }

}
