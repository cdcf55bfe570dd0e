/*
 * Shows a long-press menu for one chat message passed as the "message" extra, choosing a layout by
 * message type and returning the chosen action to the caller as result code 1 for copy or 2 for
 * delete.
 */
package com.valneria.tasteofhome.bis.customer.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.util.DensityUtil;
import com.valneria.tasteofhome.comment.util.DrawableUtil;

/**
 * 上下文菜单界面
 *
 */
public class ContextMenuActivity extends EaseBaseActivity
{

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("message");
        switch (message.getType()) {
        case TXT://文本类
        	setContentView(R.layout.context_menu_for_text);
        	break;
		case LOCATION://位置类
			setContentView(R.layout.context_menu_for_location);
			break;
		case IMAGE://图片类
			setContentView(R.layout.context_menu_for_image);
			break;
		case VOICE://声音类
			setContentView(R.layout.context_menu_for_voice);
			break;
		// Types without a menu layout close the screen at once; the return skips the background
		// setup, which needs the content view from a layout.
		default:
			finish();
			return;
		}

    	View menuContent = findViewById(R.id.content);
        Drawable menuBackground = DrawableUtil.createRoundRectDrawable(Color.parseColor("#ffffff"),
                DensityUtil.dp2px(this, 5.0F));
        menuContent.setBackgroundDrawable(menuBackground);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that no menu view consumes close the menu without setting a result, so the
        // caller gets the default canceled result.
        finish();
        return true;
    }

    /**
     * 复制
     */
    public void copy(View view){
        setResult(1);
        finish();
    }

    /**
     * 删除
     */
    public void delete(View view){
        setResult(2);
        finish();
    }
    
}
