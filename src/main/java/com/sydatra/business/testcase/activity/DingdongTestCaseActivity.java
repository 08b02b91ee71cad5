/*
 * Screen for running hand-registered test cases. registerSuites constructs and binds each suite,
 * and that adds its group to DingdongTestCaseSuite's static registry. The registry keys then fill
 * the spinner, and the list shows the cases of the selected group. Registration must happen before
 * getRegistry is read, or the spinner would miss those groups. Spinner positions match groupNames
 * indexes because the spinner adapter is built from that same array.
 */
package com.sydatra.business.testcase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.testcase.cases.DingdongTestCaseSuite;
import com.sydatra.business.testcase.cases.DingdongTestCaseSuite.TestCase;
import com.sydatra.business.testcase.cases.ScheduleTestCaseSuite;
import com.sydatra.widget.DingdongListView;
import com.sydatra.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TestCaseListAdapter;

public class DingdongTestCaseActivity extends DingdongBaseActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * A non-static inner base for the list adapter. setCases receives the registry's own list for
	 * a group, not a copy.
	 */
	public abstract class TestCaseAdapter extends DingdongBaseAdapter {
		abstract public void setCases(ArrayList<TestCase> testCases);
	}
	private TestCaseAdapter caseAdapter = new TestCaseListAdapter(this);
	
	private HashMap<String, ArrayList<TestCase>> caseGroups;
	private String[] groupNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test_case_page);
		setTitle("叮咚测试页面");
		
		registerSuites();
		
		caseGroups = DingdongTestCaseSuite.getRegistry();
		
		Spinner spn = (Spinner) findView(R.id.test_case_group);
		// 把caseGroups转换成String[]
		groupNames = new String[caseGroups.size()];
		// The order follows HashMap iteration, so which group sits at index 0 is not fixed by
		// registration order.
		caseGroups.keySet().toArray(groupNames);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn.setAdapter(adapter);
		// A Spinner also reports its initial selection through onItemSelected, so showGroup may
		// run for position 0 twice.
		spn.setOnItemSelectedListener(this);
		spn.setAdapter(adapter);
		
		DingdongListView lv = (DingdongListView) findView(R.id.test_case_list);
		lv.setAdapter(caseAdapter);
		
		// 第一组test case取缺省值
		showGroup(0);
	}

	private void registerSuites() {
		// 按类注册所有测试用例, XXXTestCaseSuite, 将会出现在spinner中
		
		DingdongTestCaseSuite.getInstance().bind(this).registerCases();

		// 1、日程测试用例
		(new ScheduleTestCaseSuite()).bind(this).registerCases();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		// 此处监听用例组的切换
		showGroup(pos);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing 
	}

	/**
	 * 显示其中一组测试用例
	 */
	private void showGroup(int groupIndex) {
		
		String groupName = groupNames[groupIndex];
		caseAdapter.setCases(caseGroups.get(groupName));
	}
}
