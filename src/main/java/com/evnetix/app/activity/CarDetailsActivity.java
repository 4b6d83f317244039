package com.evnetix.app.activity;

/**
 * 车源详情
 */
public class CarDetailsActivity extends FindDetailsActivity {
}
