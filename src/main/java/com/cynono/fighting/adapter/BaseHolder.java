/*
 * Abstract row holder for list adapters: the constructor builds the row view through initView and
 * tags it with the holder, and setData stores the item before calling refreshView.
 */
package com.cynono.fighting.adapter;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T>{
	
	protected View contentView;//ViewHolder里面ConvertView的一部分
	
	protected T data;
	
	protected Context context;

	public BaseHolder(){
		this(null);
	}
	
	
	public BaseHolder(Context context) {
		super();
		this.context=context;
		
		// initView runs inside this constructor, before subclass fields are set.
		contentView = initView();
		contentView.setTag(this);
	}
	
	public void setData(T data,int position) {
		this.data = data;
		
		refreshView(position);
	}
	
	public View getContentView() {
		return contentView;
	}
	
	/** 初始化view*/
	protected abstract View initView();
	/**根据数据刷新View*/
	protected abstract void refreshView(int position);
}
