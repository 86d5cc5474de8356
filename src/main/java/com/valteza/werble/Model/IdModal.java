package com.valteza.werble.Model;

import lombok.Getter;
import lombok.Setter;

/**
 * One product card of the shop: its drawable id, name and price text.
 */
@Getter
@Setter
public class IdModal {
    private int id;
    private String name;
    private String price;
}
