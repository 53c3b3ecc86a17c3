/*
 * Shows a store's services as five collapsible sections, each with a header, an arrow icon and a
 * list of name/price rows. initView binds the views and sets this fragment as the click listener.
 * initData then takes the Store from the hosting NearStoreActivity and fills the rows. The rows
 * are fixed slots: five oil, four fight, three air and one charge. Shorter lists hide the unused
 * slots, and entries past the slot count are not shown. onClick flips a per-section Boolean that
 * decides whether the section's type list is shown and which arrow is drawn.
 */
package com.cynono.fighting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.domain.Qoil;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.TwoCircleLinearLayout;

public class NearStoreServiceFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Set in initData from the host activity and read only by initStoreFight, so it must be
	 * assigned before that call.
	 */
	private Store store;
	private PercentLinearLayout llOil;
	private PercentLinearLayout llFight;
	private PercentLinearLayout llAir;
	private PercentLinearLayout llCharge;
	private PercentLinearLayout llOther;
	private ImageView ivOilState;
	private ImageView ivFightState;
	private ImageView ivAirState;
	private ImageView ivChargeState;
	private ImageView ivOtherState;
	private PercentLinearLayout llOilType;
	private PercentLinearLayout llFightType;
	private PercentLinearLayout llAirType;
	private PercentLinearLayout llChargeType;
	private PercentLinearLayout llOtherType;
	private TwoCircleLinearLayout llOtherType1;
	private TwoCircleLinearLayout llOtherType2;
	
	/**
	 * Each flag mirrors whether its section's type list is expanded; starting at true means the
	 * first tap on a header sets it false and hides that list.
	 */
	private Boolean isOil = true;
	private Boolean isFight = true;
	private Boolean isAir = true;
	private Boolean isCharge = true;
	private Boolean isOhter = true;
	
	/**
	 * The three arrays are parallel: index i of vOil, tvOil and tvOilPrice all belong to the same
	 * row, and the length 5 caps how many oil entries can appear.
	 */
	private View[] vOil = new View[5];
	private TextView[] tvOil = new TextView[5];
	private TextView[] tvOilPrice = new TextView[5];
	
	/**
	 * Four slots, filled from store.qoilList.
	 */
	private View[] vFight = new View[4];
	private TextView[] tvFight = new TextView[4];
	private TextView[] tvFightPrice = new TextView[4];
	
	/**
	 * Three slots, filled from store.gasList.
	 */
	private View[] vAir = new View[3];
	private TextView[] tvAir = new TextView[3];
	private TextView[] tvAirPrice = new TextView[3];
	
	/**
	 * A single slot; only the first entry of store.electricityList is ever displayed.
	 */
	private View vCharge;
	private TextView tvCharge;
	private TextView tvChargePrice;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_store_service;
	}
	
	@Override
	protected void initView() {
		llOil = (PercentLinearLayout) view.findViewById(R.id.ll_oil);
		llFight = (PercentLinearLayout) view.findViewById(R.id.ll_fight);
		llAir = (PercentLinearLayout) view.findViewById(R.id.ll_air);
		llCharge = (PercentLinearLayout) view.findViewById(R.id.ll_charge);
		llOther = (PercentLinearLayout) view.findViewById(R.id.ll_other);
		
		ivOilState = (ImageView) view.findViewById(R.id.iv_oil_state);
		ivFightState = (ImageView) view.findViewById(R.id.iv_fight_state);
		ivAirState = (ImageView) view.findViewById(R.id.iv_air_state);
		ivChargeState = (ImageView) view.findViewById(R.id.iv_charge_state);
		ivOtherState = (ImageView) view.findViewById(R.id.iv_other_state);
		
		llOilType = (PercentLinearLayout) view.findViewById(R.id.ll_oil_type);
		llFightType = (PercentLinearLayout) view.findViewById(R.id.ll_fight_type);
		llAirType = (PercentLinearLayout) view.findViewById(R.id.ll_air_type);
		llChargeType = (PercentLinearLayout) view.findViewById(R.id.ll_charge_type);
		llOtherType = (PercentLinearLayout) view.findViewById(R.id.ll_other_type);
		// Every row layout reuses the ids tv_title and tv_price, so each lookup is scoped to its
		// own row view; searching from the fragment root would find the first row's views every
		// time.
		vOil[0] = view.findViewById(R.id.v_oil);
		tvOil[0] = (TextView) vOil[0].findViewById(R.id.tv_title);
		tvOilPrice[0] = (TextView) vOil[0].findViewById(R.id.tv_price);
		vOil[1] = view.findViewById(R.id.v_oil2);
		tvOil[1] = (TextView) vOil[1].findViewById(R.id.tv_title);
		tvOilPrice[1] = (TextView) vOil[1].findViewById(R.id.tv_price);
		vOil[2] = view.findViewById(R.id.v_oil3);
		tvOil[2] = (TextView) vOil[2].findViewById(R.id.tv_title);
		tvOilPrice[2] = (TextView) vOil[2].findViewById(R.id.tv_price);
		vOil[3] = view.findViewById(R.id.v_oil4);
		tvOil[3] = (TextView) vOil[3].findViewById(R.id.tv_title);
		tvOilPrice[3] = (TextView) vOil[3].findViewById(R.id.tv_price);
		vOil[4] = view.findViewById(R.id.v_oil5);
		tvOil[4] = (TextView) vOil[4].findViewById(R.id.tv_title);
		tvOilPrice[4] = (TextView) vOil[4].findViewById(R.id.tv_price);
		
		vFight[0] = view.findViewById(R.id.v_fight);
		tvFight[0] = (TextView) vFight[0].findViewById(R.id.tv_title);
		tvFightPrice[0] = (TextView) vFight[0].findViewById(R.id.tv_price);
		vFight[1] = view.findViewById(R.id.v_fight2);
		tvFight[1] = (TextView) vFight[1].findViewById(R.id.tv_title);
		tvFightPrice[1] = (TextView) vFight[1].findViewById(R.id.tv_price);
		vFight[2] = view.findViewById(R.id.v_fight3);
		tvFight[2] = (TextView) vFight[2].findViewById(R.id.tv_title);
		tvFightPrice[2] = (TextView) vFight[2].findViewById(R.id.tv_price);
		vFight[3] = view.findViewById(R.id.v_fight4);
		tvFight[3] = (TextView) vFight[3].findViewById(R.id.tv_title);
		tvFightPrice[3] = (TextView) vFight[3].findViewById(R.id.tv_price);
		
		vAir[0] = view.findViewById(R.id.v_air);
		tvAir[0] = (TextView) vAir[0].findViewById(R.id.tv_title);
		tvAirPrice[0] = (TextView) vAir[0].findViewById(R.id.tv_price);
		vAir[1] = view.findViewById(R.id.v_air2);
		tvAir[1] = (TextView) vAir[1].findViewById(R.id.tv_title);
		tvAirPrice[1] = (TextView) vAir[1].findViewById(R.id.tv_price);
		vAir[2] = view.findViewById(R.id.v_air3);
		tvAir[2] = (TextView) vAir[2].findViewById(R.id.tv_title);
		tvAirPrice[2] = (TextView) vAir[2].findViewById(R.id.tv_price);
		
		vCharge = view.findViewById(R.id.v_charge);
		tvCharge = (TextView) vCharge.findViewById(R.id.tv_title);
		tvChargePrice = (TextView) vCharge.findViewById(R.id.tv_price);
		
		// These two fixed entries are not filled from store data; tapping them only shows a toast.
		llOtherType1 = (TwoCircleLinearLayout) view.findViewById(R.id.ll_other_oil);
		llOtherType2 = (TwoCircleLinearLayout) view.findViewById(R.id.ll_other_oil2);
		
		// All seven clickable views share this fragment as listener, and onClick tells them apart
		// by view id.
		llOil.setOnClickListener(this);
		llFight.setOnClickListener(this);
		llAir.setOnClickListener(this);
		llCharge.setOnClickListener(this);
		llOther.setOnClickListener(this);
		llOtherType1.setOnClickListener(this);
		llOtherType2.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// The cast ties this fragment to NearStoreActivity; attached to any other activity it
		// throws ClassCastException. The store must be read before initStoreFight uses it.
		store = ((NearStoreActivity)getActivity()).store;
		
		initStoreFight();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_fight:
			// Inverts the flag, so successive taps alternate between expanded (down arrow,
			// VISIBLE) and collapsed (right arrow, GONE).
			isFight = isFight ? false : true;
			if (isFight) {
				llFightType.setVisibility(View.VISIBLE);
				ivFightState.setImageResource(R.mipmap.arrow_down_gray);
			} else {
				llFightType.setVisibility(View.GONE);
				ivFightState.setImageResource(R.mipmap.arrow_right_gray);
			}
			break;
		case R.id.ll_air:
			isAir = isAir ? false : true;
			if (isAir) {
				llAirType.setVisibility(View.VISIBLE);
				ivAirState.setImageResource(R.mipmap.arrow_down_gray);
			} else {
				llAirType.setVisibility(View.GONE);
				ivAirState.setImageResource(R.mipmap.arrow_right_gray);
			}
			break;
		case R.id.ll_charge:
			isCharge = isCharge ? false : true;
			if (isCharge) {
				llChargeType.setVisibility(View.VISIBLE);
				ivChargeState.setImageResource(R.mipmap.arrow_down_gray);
			} else {
				llChargeType.setVisibility(View.GONE);
				ivChargeState.setImageResource(R.mipmap.arrow_right_gray);
			}
			break;
		case R.id.ll_oil:
			isOil = isOil ? false : true;
			if (isOil) {
				llOilType.setVisibility(View.VISIBLE);
				ivOilState.setImageResource(R.mipmap.arrow_down_gray);
			} else {
				llOilType.setVisibility(View.GONE);
				ivOilState.setImageResource(R.mipmap.arrow_right_gray);
			}
			break;
		case R.id.ll_other:
			isOhter = isOhter ? false : true;
			if (isOhter) {
				llOtherType.setVisibility(View.VISIBLE);
				ivOtherState.setImageResource(R.mipmap.arrow_down_gray);
			} else {
				llOtherType.setVisibility(View.GONE);
				ivOtherState.setImageResource(R.mipmap.arrow_right_gray);
			}
			break;
		// The two fixed entries under the other section only show a short toast with a hard-coded
		// label.
		case R.id.ll_other_oil:
			T.showShort(getActivity(), "燃油添加剂");
			break;
		case R.id.ll_other_oil2:
			T.showShort(getActivity(), "润油");
			break;
		}
	}
	
	/**
	 * Fills each slot group from its list on the store. Example: coilList with 3 entries fills oil
	 * rows 0–2, then hides the title and price of rows 3 and 4. With 7 entries, only the first 5
	 * appear. An empty or null-checked list hides every slot in the group.
	 */
	private void initStoreFight() {
		// coilList feeds the oil rows.
		if (!Tools.isListEmpty(store.coilList)) {
			for (int i = 0; i < tvOil.length; i++) {
				if (i < store.coilList.size()) {
					Qoil qoil = store.coilList.get(i);
					// Each entry must have a non-null energyPack, or this dereference throws.
					tvOil[i].setText(qoil.energyPack.name);
					// Price and unit are joined by string concatenation with no separator.
					tvOilPrice[i].setText(qoil.price + qoil.unit);
				} else {
					// Only the two TextViews are hidden; the row container vOil[i] keeps its
					// visibility.
					tvOil[i].setVisibility(View.GONE);
					tvOilPrice[i].setVisibility(View.GONE);
				}
			}
		} else {
			for (int i = 0; i < tvOil.length; i++) {
				tvOil[i].setVisibility(View.GONE);
				tvOilPrice[i].setVisibility(View.GONE);
			}
		}
		
		// qoilList feeds the fight rows, with the same fill-or-hide rule as the oil group.
		if (!Tools.isListEmpty(store.qoilList)) {
			for (int i = 0; i < tvFight.length; i++) {
				if (i < store.qoilList.size()) {
					Qoil qoil = store.qoilList.get(i);
					tvFight[i].setText(qoil.energyPack.name);
					tvFightPrice[i].setText(qoil.price + qoil.unit);
				} else {
					tvFight[i].setVisibility(View.GONE);
					tvFightPrice[i].setVisibility(View.GONE);
				}
			}
		} else {
			for (int i = 0; i < tvFight.length; i++) {
				tvFight[i].setVisibility(View.GONE);
				tvFightPrice[i].setVisibility(View.GONE);
			}
		}
		
		// gasList feeds the air rows.
		if (!Tools.isListEmpty(store.gasList)) {
			for (int i = 0; i < tvAir.length; i++) {
				if (i < store.gasList.size()) {
					Qoil qoil = store.gasList.get(i);
					tvAir[i].setText(qoil.energyPack.name);
					tvAirPrice[i].setText(qoil.price + qoil.unit);
				} else {
					tvAir[i].setVisibility(View.GONE);
					tvAirPrice[i].setVisibility(View.GONE);
				}
			}
		} else {
			for (int i = 0; i < tvAir.length; i++) {
				tvAir[i].setVisibility(View.GONE);
				tvAirPrice[i].setVisibility(View.GONE);
			}
		}
		

		// Any entries after index 0 are ignored because there is only one charge slot.
		if (!Tools.isListEmpty(store.electricityList)) {
			Qoil qoil = store.electricityList.get(0);
			tvCharge.setText(qoil.energyPack.name);
			tvChargePrice.setText(qoil.price + qoil.unit);
		} else {
			tvCharge.setVisibility(View.GONE);
			tvChargePrice.setVisibility(View.GONE);
		}
	}

	/**
	 * onPause and onResume only delegate to the superclass.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
