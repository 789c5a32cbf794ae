package com.dc.drink.model;

import java.io.Serializable;

/**
 * A saved invoice title: type 0 a person, 1 a company (tax number, bank, address and phone), and
 * whether it is the default one.
 */
public class InvoiceBean implements Serializable {
    public String id;
    public int type;
    public String name;
    public String tax_num;
    public String bank_name;
    public String bank_account;
    public String address;
    public String tel;
    public int is_default;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /** The kind of title as shown in the list. */
    public String getTypeStr() {
        return type == 0 ? "个人" : "企业";
    }

    public String getName() {
        return name;
    }

    public String getTax_num() {
        return tax_num;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public int getIs_default() {
        return is_default;
    }
}
