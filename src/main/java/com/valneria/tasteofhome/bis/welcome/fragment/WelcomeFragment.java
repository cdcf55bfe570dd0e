/*
 * Shows one page of the first-launch guide, chosen by the "tabIndex" argument. onCreateView reads
 * the index and binds the views. onActivityCreated then sets the page image and shows the action
 * button only on page 3. Tapping the button marks the guide as seen, saves the current version
 * code, opens MainActivity and finishes the host activity. The splash screen checks that flag and
 * version on the next launch.
 */
package com.valneria.tasteofhome.bis.welcome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.comment.util.AppUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;

public class WelcomeFragment extends Fragment {

    @BindView(R.id.iv_lead)
    ImageView ivLead;
    @BindView(R.id.btn_action)
    View btnAction;


    private int tabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        Bundle arg = getArguments();
        // Arguments must be set before the fragment is shown, or getArguments returns null here. A
        // missing key reads as 0.
        tabIndex = arg.getInt("tabIndex");
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //根据不同tabIndex显示不同图片,控制按钮显示
        switch (tabIndex) {
            case 1:
                ivLead.setImageResource(R.drawable.img_lead_1);
                btnAction.setVisibility(View.GONE);
                break;
            case 2:
                ivLead.setImageResource(R.drawable.img_lead_2);
                btnAction.setVisibility(View.GONE);
                break;
            case 3:
                ivLead.setImageResource(R.drawable.img_lead_3);
                btnAction.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.btn_action)
    public void onClick() {
        //弹窗使用定位
        ToastUtil.showToast(getActivity(), "使用定位，可以更准确的为您提供家乡地道特产哦！");

        //设置不是第一次进入应用
        PrefsUtil.putValue(getActivity(), "isEverOpened", true);

        //记录并保存应用当前版本
        PrefsUtil.putValue(getActivity(), "versionCode", AppUtils.getVersionCode(getActivity()));

        //启动主页面
        startActivity(new Intent(getActivity(), MainActivity.class));
        //结束引导动画
        getActivity().finish();

    }
}
