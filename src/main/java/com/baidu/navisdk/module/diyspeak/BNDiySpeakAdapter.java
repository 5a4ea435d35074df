/*
 * Builds the rows of an expandable list in which each group is a category and each child is a
 * speak item, taken from the array given to setData. All choices live in one long, mModeValue, and
 * BNDiySpeakUtils reads and writes it by command position. Child rows take their checked state
 * from it when built, and user toggles write back into it before the BNDiySpeakClickListener is
 * notified. The item's mType picks one of three child layouts, while group rows are reused through
 * a GroupViewHolder tag.
 */
package com.baidu.navisdk.module.diyspeak;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 语音包自制 expandablelist view 适配器
 * 
 * 
 */
public class BNDiySpeakAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private BNDiySpeakModel.DiySpeakCategory[] mCateGoryArray = null; // group数据
	private int mCategoryLen = 0; // 分类group的个数
	/**
	 * Current bit-packed mode; -1 until setModeValue is called. Toggles change it in place without
	 * refreshing the list, and getModeValue reads it back.
	 */
	private long mModeValue = -1;

	public BNDiySpeakAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 设置数据
	 * 
	 * @param categoryArray
	 */
	public void setData(BNDiySpeakModel.DiySpeakCategory[] categoryArray) {
		// Only the reference is kept. The caller must call notifyDataSetChanged or setModeValue to
		// refresh rows after swapping data.
		mCateGoryArray = categoryArray;
		if (mCateGoryArray != null) {
			mCategoryLen = mCateGoryArray.length;

		} else {
			mCategoryLen = 0;
		}
	}

	public void setModeValue(long mode) {
		// An equal value returns early, so the list is not rebuilt for a no-op.
		if (mModeValue == mode) {
			return;
		}
		mModeValue = mode;
		notifyDataSetChanged();
	}

	public long getModeValue() {
		return mModeValue;
	}

	private BNDiySpeakClickListener mClickListener = null;

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setOnClickListener(BNDiySpeakClickListener listener) {
		mClickListener = listener;
	}

	@Override
	public int getGroupCount() {
		return mCateGoryArray != null ? mCateGoryArray.length : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes each category's mSpeakItemArray is non-null once data is set.
		return mCateGoryArray != null ? mCateGoryArray[groupPosition].mSpeakItemArray.length
				: 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCateGoryArray != null ? mCateGoryArray[groupPosition] : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mCateGoryArray != null ? mCateGoryArray[groupPosition].mSpeakItemArray[childPosition]
				: null;
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are plain positions, so child ids repeat from one group to the next.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;

		// A group row is built once in code and then reused. Its holder is kept in the view tag,
		// so later calls only rebind title and arrow.
		if (convertView == null) {
			viewHolder = new GroupViewHolder();

			// 第一个类是LinearLayout
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);

			// 标识文字
			TextView textView1 = new TextView(mContext);

			textView1.setTextColor(JarUtils.getResources().getColor(
					R.color.nsdk_cl_text_a));
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					BNStyleManager.getDimension(R.dimen.navi_dimens_17dp));
			linearLayout.addView(textView1);

			viewHolder.mTitleView = textView1;

			// 空白
			View blankView = new View(mContext);
			// A zero-width, weight-1 spacer pushes the arrow to the right end of the row.
			LayoutParams blankViewParam = new LinearLayout.LayoutParams(0, 1);
			blankViewParam.weight = 1.0f;
			linearLayout.addView(blankView, blankViewParam);

			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.nsdk_nearby_search_up_arrow);
			imageView.setPadding(0, 0, BNStyleManager.getDimension(R.dimen.navi_dimens_3dp), 0);
			linearLayout.addView(imageView);
			viewHolder.mArrowIv = imageView;

			// AbsListView.LayoutParams is used because the row is a direct child of the list.
			linearLayout.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, BNStyleManager
							.getDimension(R.dimen.navi_dimens_52dp)));
			linearLayout.setTag(viewHolder);
			convertView = linearLayout;
		}
		// Read from the tag for both fresh and recycled views, so the binding below runs either
		// way.
		viewHolder = (GroupViewHolder) convertView.getTag();
		viewHolder.mTitleView.setText(mCateGoryArray[groupPosition].mTitle);
		// Up arrow when the group is expanded, down when it is collapsed. This overwrites the icon
		// set at construction.
		if (isExpanded) {
			viewHolder.mArrowIv
					.setImageResource(R.drawable.nsdk_nearby_search_up_arrow);
		} else {
			viewHolder.mArrowIv
					.setImageResource(R.drawable.nsdk_nearby_search_down_arrow);
		}
		return convertView;
	}

	public static class GroupViewHolder {
		public TextView mTitleView;
		public ImageView mArrowIv; // 小箭头
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows ignore convertView and are always built afresh, so their listeners never act
		// on another item's setting.
		return getViewByType(convertView, groupPosition, childPosition);
	}

	private View getViewByType(View convertView, int groupPosition,
			int childPosition) {
		BNDiySpeakModel.DiySpeakItemInfo speakItemInfo = mCateGoryArray[groupPosition].mSpeakItemArray[childPosition];
		// Type 1 builds then binds, types 2 and 3 build and bind in one step, and any other mType
		// returns null.
		if (speakItemInfo.mType == 1) {
			View view_1 = createTypeOneView(convertView);
			bindTypeOneData(view_1, groupPosition, childPosition);
			return view_1;

		}
		if (speakItemInfo.mType == 2) {
			return creatTypeTwoView(convertView, groupPosition, childPosition);
		}
		if (speakItemInfo.mType == 3) {
			return creatTypeThreeView(convertView, groupPosition, childPosition);
		}
		return null;

	}

	/**
	 * 模式第一格式 标题 +预览 多选框
	 * 
	 * @param convertView
	 * @return
	 */
	private View createTypeOneView(View convertView) {
		// Always makes a new row and holder. The holder is stored as the tag so bindTypeOneData
		// can find the title, preview and checkbox.
		ItemTypeOneHolder viewHolder = new ItemTypeOneHolder();

		LinearLayout linearLayout_1 = new LinearLayout(mContext);
		linearLayout_1
				.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.FILL_PARENT,
						ScreenUtil.getInstance().dip2px(46)));
		linearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout_1.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv = new TextView(mContext);
		viewHolder.mTitleView = tv;
		linearLayout_1.addView(tv);
		tv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_text_a));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BNStyleManager.getDimension(R.dimen.navi_dimens_13dp));

		ImageView previewIv = new ImageView(mContext);
		viewHolder.mPreviewIv = previewIv;
		LayoutParams previewImageViewParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		previewImageViewParam.leftMargin = BNStyleManager.getDimension(R.dimen.navi_dimens_4dp);
		previewIv.setLayoutParams(previewImageViewParam);
		previewIv.setImageResource(R.drawable.nsdk_drawable_diyspeak_preview);
		linearLayout_1.addView(previewIv);

		View blankView = new View(mContext);
		LayoutParams blankViewParam = new LinearLayout.LayoutParams(0, 1);
		blankViewParam.weight = 1.0f;
		linearLayout_1.addView(blankView, blankViewParam);

		CheckBox checkBox = new CheckBox(mContext);
		viewHolder.mCheckBoxView = checkBox;

		linearLayout_1.addView(checkBox);
		// The default button image is removed and the selector is drawn to the right of the text
		// instead. The two-space text gives that drawable something to sit beside.
		checkBox.setButtonDrawable(null);
		checkBox.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				JarUtils.getResources().getDrawable(
						R.drawable.nsdk_rg_circle_checkbox_selector_big),
				null);

		checkBox.setCompoundDrawablePadding(BNStyleManager
				.getDimension(R.dimen.navi_dimens_20dp));
		checkBox.setText("  ");

		linearLayout_1.setTag(viewHolder);

		return linearLayout_1;

	}

	/**
	 * 填充数据
	 * 
	 * @param convertView
	 * @param groupPosition
	 * @param childPosition
	 */
	private void bindTypeOneData(View convertView, int groupPosition,
			int childPosition) {
		final BNDiySpeakModel.DiySpeakItemInfo speakItemInfo = mCateGoryArray[groupPosition].mSpeakItemArray[childPosition];
		ItemTypeOneHolder viewHolder = (ItemTypeOneHolder) convertView
				.getTag();
		// The int addition runs before string concatenation. For example, childPosition 0 and
		// title "A" give "1.A", or "1.A(必选)" when the item is blocked.
		String curTitle = childPosition + 1 + "." + speakItemInfo.mTitle;
		if (speakItemInfo.isBlock) {
			curTitle = curTitle + "(必选)";
		}
		viewHolder.mTitleView.setText(curTitle);
		// The preview icon shows only when there is a preview string, and a tap hands that string
		// to the listener.
		if (!TextUtils.isEmpty(speakItemInfo.mPreView)) {
			viewHolder.mPreviewIv.setVisibility(View.VISIBLE);
			viewHolder.mPreviewIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onPreviewClick(speakItemInfo.mPreView);
					}
				}
			});

		} else {
			viewHolder.mPreviewIv.setVisibility(View.GONE);
		}
		if (!speakItemInfo.isBlock) {
			viewHolder.mCheckBoxView.setEnabled(true);
			// Type 1 items read only their first setting. The box shows checked if any of its
			// commands is open, and the loop stops at the first open one.
			final BNDiySpeakModel.DiySpeakSetting setting = speakItemInfo.mSettingArray[0];
			int length = setting.mCmdArray.length;
			boolean check = false;
			for (int i = 0; i < length; i++) {
				check = BNDiySpeakUtils.isCmdOpen(mModeValue,
						setting.mCmdArray[i].mCmdPosition);
				if (check) {
					break;
				}

			}
			// The checked state is set before the listener is attached, so filling in the row does
			// not write into mModeValue or fire onCheckBoxClick.
			viewHolder.mCheckBoxView.setChecked(check);
			viewHolder.mCheckBoxView
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// A single box drives every command of the setting. Checking writes 0
							// and unchecking writes 1 at each command's position.
							int length = setting.mCmdArray.length;
							for (int i = 0; i < length; i++) {
								mModeValue = BNDiySpeakUtils
										.setNbitValue(
												mModeValue,
												setting.mCmdArray[i].mCmdPosition,
												isChecked == true ? 0 : 1);
							}
							if (mClickListener != null) {
								mClickListener.onCheckBoxClick();
							}

						}
					});

		} else {
			// Blocked items are shown as checked and disabled, and no listener is attached, so
			// they never change the mode.
			viewHolder.mCheckBoxView.setChecked(true);
			viewHolder.mCheckBoxView.setEnabled(false);
		}

	}

	/**
	 * 模式第二格式 -radiobutton
	 * 
	 * @param convertView
	 * @return
	 */
	private View creatTypeTwoView(View convertView, int groupPosition,
			int childPosition) {

		final BNDiySpeakModel.DiySpeakItemInfo speakItemInfo = mCateGoryArray[groupPosition].mSpeakItemArray[childPosition];

		LinearLayout linearLayout_2 = new LinearLayout(mContext);
		linearLayout_2.setOrientation(LinearLayout.VERTICAL);

		linearLayout_2.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Type 2 is a vertical block: a title row with an optional preview, then one radio group
		// over the first setting's commands.
		linearLayout_2.setPadding(0,
				BNStyleManager.getDimension(R.dimen.navi_dimens_16dp), 0,
				BNStyleManager.getDimension(R.dimen.navi_dimens_17dp));

		// 第一行 有标题 +预览
		LinearLayout rowLayout_1 = new LinearLayout(mContext);
		linearLayout_2.addView(rowLayout_1);
		rowLayout_1.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout_1.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_text_a));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BNStyleManager.getDimension(R.dimen.navi_dimens_13dp));
		rowLayout_1.addView(tv);
		tv.setText(childPosition + 1 + "." + speakItemInfo.mTitle);

		if (!TextUtils.isEmpty(speakItemInfo.mPreView)) {
			ImageView previewIv = new ImageView(mContext);
			previewIv.setImageResource(R.drawable.nsdk_drawable_diyspeak_preview);
			rowLayout_1.addView(previewIv);
			previewIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onPreviewClick(speakItemInfo.mPreView);
					}
				}
			});

		}

		final BNDiySpeakModel.DiySpeakSetting setting = speakItemInfo.mSettingArray[0];
		// 第二行 radiobutton
		LinearLayout rowLayout_2 = new LinearLayout(mContext);
		linearLayout_2.addView(rowLayout_2);
		rowLayout_2.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout_2.setGravity(Gravity.CENTER_VERTICAL);

		int length = setting.mCmdArray.length;

		RadioGroup radioGroup = new RadioGroup(mContext);
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rowLayout_2.addView(radioGroup);
		// Each button's id is its index in mCmdArray. A weight-1 spacer follows every button
		// except the last, which spreads the buttons evenly across the row.
		for (int i = 0; i < length; i++) {
			RadioButton radioButton = new RadioButton(mContext);
			radioGroup.addView(radioButton);
			if (i != length - 1) {
				LayoutParams param = new RadioGroup.LayoutParams(0, 1);
				param.weight = 1.0f;
				View view = new View(mContext);
				view.setLayoutParams(param);
				radioGroup.addView(view);
			}
			radioButton.setId(i);

			radioButton.setTextColor(JarUtils.getResources().getColor(
					R.color.nsdk_cl_text_f));
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BNStyleManager
					.getDimension(R.dimen.navi_dimens_13dp));
			radioButton.setButtonDrawable(null);

			// 选中指示器放在文字右侧
			radioButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					null,
					JarUtils.getResources().getDrawable(
							R.drawable.nsdk_rg_circle_checkbox_selector),
					null);
			radioButton.setCompoundDrawablePadding(BNStyleManager
					.getDimension(R.dimen.navi_dimens_2dp));

			radioButton.setText(setting.mCmdArray[i].mName);
			// Checks the button whose command value is stored at its position. If none match,
			// nothing is selected; if several match, the last check wins.
			if (BNDiySpeakUtils.isCmdSelected(mModeValue,
					setting.mCmdArray[i].mCmdPosition, setting.mCmdArray[i].mCmdValue)) {
				radioGroup.check(i);
			}

		}
		// Attached after the initial check, so building the row does not write into the mode. The
		// checked id is used straight as the index into mCmdArray, which relies on the setId(i)
		// above.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// changeModeValue writes the chosen command's value at its position.
						mModeValue = BNDiySpeakUtils.changeModeValue(
								mModeValue,
								setting.mCmdArray[checkedId].mCmdPosition,
								setting.mCmdArray[checkedId].mCmdValue);
						if (mClickListener != null) {
							mClickListener.onRadioGroupClick();
						}

					}
				});

		return linearLayout_2;

	}

	/**
	 * 模式第三格式 第一行 标题 +预览，之后每个设置项一行描述和一行checkbox
	 * 
	 * @param convertView
	 * @return
	 */
	private View creatTypeThreeView(View convertView, int groupPosition,
			int childPosition) {

		// Type 3 adds, for each setting, a description line followed by a row of checkboxes, one
		// per command.
		final BNDiySpeakModel.DiySpeakItemInfo speakItemInfo = mCateGoryArray[groupPosition].mSpeakItemArray[childPosition];

		LinearLayout linearLayout_3 = new LinearLayout(mContext);
		linearLayout_3.setOrientation(LinearLayout.VERTICAL);

		linearLayout_3.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout_3.setPadding(0,
				BNStyleManager.getDimension(R.dimen.navi_dimens_16dp), 0,
				BNStyleManager.getDimension(R.dimen.navi_dimens_20dp));

		// 第一行 有标题 +预览
		LinearLayout rowLayout_1 = new LinearLayout(mContext);
		linearLayout_3.addView(rowLayout_1);
		rowLayout_1.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout_1.setGravity(Gravity.CENTER_VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_text_a));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BNStyleManager.getDimension(R.dimen.navi_dimens_13dp));
		rowLayout_1.addView(tv);
		tv.setText(childPosition + 1 + "." + speakItemInfo.mTitle);

		if (!TextUtils.isEmpty(speakItemInfo.mPreView)) {
			ImageView previewIv = new ImageView(mContext);
			previewIv.setImageResource(R.drawable.nsdk_drawable_diyspeak_preview);
			rowLayout_1.addView(previewIv);
			previewIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onPreviewClick(speakItemInfo.mPreView);
					}
				}
			});

		}

		final int settingLength = speakItemInfo.mSettingArray.length;

		for (int j = 0; j < settingLength; j++) {

			final BNDiySpeakModel.DiySpeakSetting setting = speakItemInfo.mSettingArray[j];
			TextView descTv = new TextView(mContext);
			descTv.setTextColor(JarUtils.getResources().getColor(
					R.color.nsdk_cl_text_f));
			descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					BNStyleManager.getDimension(R.dimen.navi_dimens_12dp));
			descTv.setText(setting.mDesc);
			descTv.setPadding(0, BNStyleManager.getDimension(R.dimen.navi_dimens_17dp), 0, 0);
			linearLayout_3.addView(descTv);

			// checkbox 行
			LinearLayout rowLayout_2 = new LinearLayout(mContext);
			rowLayout_2.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout_2.setGravity(Gravity.CENTER_VERTICAL);
			LayoutParams rowLayout_2Param = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rowLayout_2Param.topMargin = BNStyleManager.getDimension(R.dimen.navi_dimens_10dp);
			rowLayout_2.setLayoutParams(rowLayout_2Param);

			int length = setting.mCmdArray.length;
			for (int i = 0; i < length; i++) {
				CheckBox checkBox = new CheckBox(mContext);
				rowLayout_2.addView(checkBox);
				// Every box except the last gets an 18dp right margin. The margin is set on the
				// params object after assignment, which still works because the view holds that
				// same object.
				if (i != length - 1) {
					LayoutParams p = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					checkBox.setLayoutParams(p);
					p.rightMargin = BNStyleManager.getDimension(R.dimen.navi_dimens_18dp);
				}
				// Ids restart at 0 in each row. The listener pairs a box's id only with the
				// setting captured for its own row.
				checkBox.setId(i);
				checkBox.setButtonDrawable(null);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						JarUtils.getResources()
								.getDrawable(
										R.drawable.nsdk_rg_rectangle_checkbox_selector),
						null);

				checkBox.setCompoundDrawablePadding(BNStyleManager
						.getDimension(R.dimen.navi_dimens_2dp));
				checkBox.setTextColor(JarUtils.getResources().getColor(
						R.color.nsdk_cl_text_f));
				checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						BNStyleManager.getDimension(R.dimen.navi_dimens_13dp));

				checkBox.setText(setting.mCmdArray[i].mName);
				checkBox.setTag(setting.mCmdArray[i]);
				// Blocked commands stay checked and disabled, so the user cannot toggle them even
				// though they also get a listener.
				if (setting.mCmdArray[i].isBlock) {
					checkBox.setChecked(true);
					checkBox.setEnabled(false);
				} else {
					checkBox.setEnabled(true);
					// The state comes from the mode before the listener is attached below, so this
					// first setChecked does not write back.
					checkBox.setChecked(BNDiySpeakUtils.isCmdOpen(mModeValue,
							setting.mCmdArray[i].mCmdPosition));
				}

				checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Uses the box's id as the index into the row's mCmdArray. Checking writes
						// 0 and unchecking writes 1 at that command's position.
						int index = buttonView.getId();
						mModeValue = BNDiySpeakUtils
								.setNbitValue(
										mModeValue,
										setting.mCmdArray[index].mCmdPosition,
										isChecked == true ? 0 : 1);

						if (mClickListener != null) {
							mClickListener.onCheckBoxClick();
						}
					}
				});

			}

			linearLayout_3.addView(rowLayout_2);
		}

		return linearLayout_3;

	}

	/**
	 * Views made by createTypeOneView and read back through the tag by bindTypeOneData.
	 */
	public static class ItemTypeOneHolder {
		public TextView mTitleView;
		public ImageView mPreviewIv; // 预览图
		public CheckBox mCheckBoxView; // 多选框
	}

}
