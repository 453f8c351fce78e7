package cn.com.zalvara.Longevity.ui.other;

import android.support.v4.app.Fragment;

/**
 * 懒加载: a ViewPager page loads its data when it becomes visible, not when it is built.
 */
public abstract class LazyLoadFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
