/*
 * Renders goods comments in an AdapterView, one item_goods_comment row per CommentListBean in the
 * constructor's list. getView recycles rows through a tagged ViewHolder, then fills the rating, a
 * display name, the comment text, a formatted timestamp and an avatar that Glide loads with
 * AvatarTransformation. Each field is fetched again through getCommentBean, so the list must still
 * hold the position being drawn.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.bean.CommentListBean;
import com.valneria.tasteofhome.comment.glide.AvatarTransformation;
import com.valneria.tasteofhome.comment.util.DateUtils2;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

  List<CommentListBean> comments;

  Context context;

  @Override public Object getItem(int position) {
    return getCommentBean(position);
  }

  public CommentAdapter(Context context, List<CommentListBean> comments) {
    this.context = context;
    this.comments = comments;
  }

  @Override public int getCount() {
    return comments.size();
  }

  public CommentListBean getCommentBean(int position) {
    return comments.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
      com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.rbDesc.setRating(getCommentBean(position).getGoodsRating());
    // TextUtils.isEmpty treats null and "" alike. In that case the phone number is shown with any
    // run of 11 digits masked in the middle, e.g. 13812345678 becomes 138****5678.
    holder.tvName.setText(TextUtils.isEmpty(getCommentBean(position).getUserName()) ? getCommentBean(position)
        .getUserPhone()
        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : getCommentBean(position).getUserName());
    holder.tvComment.setText(getCommentBean(position).getComment());
    // opTime must be a numeric string for Long.parseLong; a non-numeric value throws
    // NumberFormatException out of getView. The parsed value is formatted with the pattern
    // yyyy-MM-dd HH:mm:ss.
    holder.tvCommentInfo.setText(""
        + DateUtils2.formatDate(Long.parseLong(getCommentBean(position).getOpTime()), "yyyy-MM-dd HH:mm:ss"));
    // Backslashes in the photo path are turned into forward slashes before Glide loads it.
    String replace = getCommentBean(position).getUserPhoto().replaceAll("\\\\", "/");
    Glide.with(context).load(replace).placeholder(R.drawable.ic_avatar)
        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new AvatarTransformation(context)})
        .into(holder.ivAvatar);
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.tv_comment_info) TextView tvCommentInfo;
    @BindView(R.id.rb_desc) RatingBar rbDesc;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
