package com.evnetix.app.activity;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends FindDetailsActivity {
}
