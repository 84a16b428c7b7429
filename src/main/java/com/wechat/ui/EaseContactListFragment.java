/*
 * Inflates the contact-list layout. After the host activity is created, it first finds the content
 * container and only then binds annotated views, so views that a subclass adds in initView are
 * there to be bound.
 */
package com.wechat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

/**
 * 联系人页面的基类: 子类在 initView 里往 contentContainer 加入自己的内容, 之后绑定子类的 @Bind 视图
 */
public class EaseContactListFragment extends Fragment {

    protected FrameLayout contentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ease_fragment_contact_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before binding, so an override must call super to get contentContainer and
        // cannot yet use its own bound fields.
        initView();
        ButterKnife.bind(this, getView());
    }

    protected void initView() {
        contentContainer = (FrameLayout) getView().findViewById(R.id.content_container);
    }
}
