/*
 * Order kinds: 0 for buying, 1 for renting.
 */
package com.allario.zijinqianbao.constants;

public interface OrderType {
	int TYPE_BUY = 0;
	int TYPE_RENT = 1;
}
