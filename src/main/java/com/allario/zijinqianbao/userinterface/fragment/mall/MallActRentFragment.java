package com.allario.zijinqianbao.userinterface.fragment.mall;

/**
 * 商城-我的租赁: the rentals screen of MallRentOrderFragment (待归还 / 归还中 / 已归还, buy out, renew, return)
 */
public class MallActRentFragment extends MallRentOrderFragment {
}
