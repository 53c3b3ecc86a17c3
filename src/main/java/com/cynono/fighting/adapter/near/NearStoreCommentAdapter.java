/*
 * Lists a store's comments from a list held by reference. Each row's views are created once and
 * cached in a ViewHolder tag, and every bind overwrites the head, name, time, stars and text, so a
 * recycled row never keeps the previous comment. The int cast turns a score of 4.5 into 4 and an
 * empty score gives 0. A score that is not a number makes parseDouble throw NumberFormatException.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.Comment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * A store's comments: the user's head and nickname, time, score as red stars and the text.
 */
public class NearStoreCommentAdapter extends BaseAdapter {
    private Context context;
    private List<Comment> comments;

    public NearStoreCommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_store_comment, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvStar = (TextView) convertView.findViewById(R.id.tv_star);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = comments.get(position);
        // The head is loaded through Tools.loadImageCircle, with head_default passed as the
        // default resource.
        Tools.loadImageCircle(comment.userImage, holder.iv, R.mipmap.head_default);
        holder.tvName.setText(comment.userNickName);
        holder.tvTime.setText(comment.postTime);
        // score is text such as "4" or "4.5"; the whole stars are shown red.
        Constant.setCommentStar(holder.tvStar, "★★★★★",
                Tools.isStrEmpty(comment.score) ? 0 : (int) Double.parseDouble(comment.score), 14);
        holder.tvContent.setText(comment.content);
        return convertView;
    }

    /**
     * Holds the five row views found once at inflation, so binding skips findViewById.
     */
    private class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvStar;
        private TextView tvContent;
    }
}
