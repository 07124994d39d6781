/*
 * Sorts bank accounts with BankComparator and checks the order. Latin names and Chinese names
 * interleave by their pinyin spelling, and a name that starts with a digit goes after all of them.
 */
package com.cybedor.diver.sort;

import static org.junit.Assert.assertEquals;

import com.cybedor.diver.bean.BankAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BankComparatorTest {

    /** The bean is filled by the API only, so the test sets its field directly. */
    private static BankAccount bank(String name) throws Exception {
        BankAccount bank = new BankAccount();
        // getDeclaredField throws NoSuchFieldException if the bean's field is renamed, which fails
        // the test before any sorting.
        Field field = BankAccount.class.getDeclaredField("bankName");
        field.setAccessible(true);
        field.set(bank, name);
        return bank;
    }

    @Test
    public void ordersBanksByPinyinWithNonLettersLast() throws Exception {
        List<BankAccount> banks = new ArrayList<BankAccount>();
        for (String name : Arrays.asList("招商银行", "9 Bank", "工商银行", "Abc Bank", "农业银行")) {
            banks.add(bank(name));
        }
        Collections.sort(banks, new BankComparator());
        List<String> names = new ArrayList<String>();
        for (BankAccount bank : banks) {
            names.add(bank.getBankName());
        }
        // Initials A (Abc), G (gong), N (nong) and Z (zhao) give this order, and the digit-led "9
        // Bank" comes last even though digits sort before letters in plain string order.
        assertEquals(Arrays.asList("Abc Bank", "工商银行", "农业银行", "招商银行", "9 Bank"), names);
    }
}
