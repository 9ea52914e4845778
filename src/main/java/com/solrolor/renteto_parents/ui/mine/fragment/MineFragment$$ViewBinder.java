/*
 * Wires MineFragment to its inflated layout. bind looks up each required view by id in the source
 * and stores twelve of them in the fragment's fields. It gives thirteen more views click listeners
 * that all forward to the fragment's single onClick, which switches on the view id. unbind clears
 * only the twelve field references, and the click listeners stay attached to their views. bind
 * must run after the layout exists and before the fragment touches any bound field; unbind runs
 * once the fragment is done with them.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

/**
 * The generic bound lets the same binder serve MineFragment or any subclass, because every
 * assignment goes through fields declared on MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// source, so a layout missing any of these ids stops binding at that point instead of
		// leaving a null field. castView then converts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.head, "field 'head'");
		target.head = finder.castView(view, R.id.head, "field 'head'");
		view = finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'");
		target.visitorHead = finder.castView(view, R.id.visitorHead, "field 'visitorHead'");
		view = finder.findRequiredView(source, R.id.login, "field 'login'");
		target.login = finder.castView(view, R.id.login, "field 'login'");
		view = finder.findRequiredView(source, R.id.register, "field 'register'");
		target.register = finder.castView(view, R.id.register, "field 'register'");
		view = finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'");
		target.visitorArea = finder.castView(view, R.id.visitorArea, "field 'visitorArea'");
		view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
		target.userName = finder.castView(view, R.id.userName, "field 'userName'");
		view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
		target.balance = finder.castView(view, R.id.balance, "field 'balance'");
		view = finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
		target.userArea = finder.castView(view, R.id.userArea, "field 'userArea'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
		target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
		view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
		// The placeholder and divider fields are typed as plain View, so the found view is stored
		// without a cast.
		target.statusBarPlaceHolder = view;
		view = finder.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
		target.toolbarDivider = view;
		view = finder.findRequiredView(source, R.id.tv_normal_class, "method 'onClick'");
		// DebouncingOnClickListener filters clicks that arrive in quick succession before calling
		// doClick, so a double tap opens a screen only once. These listeners are separate from the
		// Rx throttling the fragment applies to its login, register, settings and avatar buttons.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				// target is captured as bind's final parameter, so each listener keeps a reference
				// to the fragment for as long as its view keeps the listener.
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_complete_class, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_wait_judge, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_child_class, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_manage_child, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_audition_class, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_manage_judge, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_youhui, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		// Nulling the fields lets the fragment drop its view hierarchy. Code in MineFragment that
		// can run after this, such as the avatar download callback, checks head for null before
		// using it.
		target.head = null;
		target.visitorHead = null;
		target.login = null;
		target.register = null;
		target.visitorArea = null;
		target.userName = null;
		target.balance = null;
		target.userArea = null;
		target.toolbar = null;
		target.scroller = null;
		target.statusBarPlaceHolder = null;
		target.toolbarDivider = null;
	}
}
