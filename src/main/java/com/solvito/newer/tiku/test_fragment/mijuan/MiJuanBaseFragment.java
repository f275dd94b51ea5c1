/*
 * Base for the tab fragments: refresh stores the latest TongGuanMiJuanResponse in mData for
 * subclasses to read, and TabChanger lets a host switch tabs by the constants DETAIL, COMMENT and
 * TEACHER, marked with the Tab annotation.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;
import com.solvito.newer.tiku.group_book.base.BaseFragment;

public abstract class MiJuanBaseFragment extends BaseFragment {

    protected TongGuanMiJuanResponse mData;

    public void refresh(TongGuanMiJuanResponse data) {
        mData = data;
    }

    public interface TabChanger {

        int DETAIL = 0;
        int COMMENT = 1;
        int TEACHER = 2;

        @interface Tab {

        }

        void changeTab(@Tab int tab);

    }

}
