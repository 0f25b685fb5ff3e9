package com.fenmenia.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenmenia.pm.utils.ClickFilterUtils;
import com.fenmenia.pm.utils.Md5Utils;

import org.junit.Test;

/**
 * The small helpers that login and the screens rest on.
 */
public class HelpersTest {

    @Test
    public void md5IsLowerCaseHexAndXorCodeRoundTrips() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5enc("123456"));
        // A byte below 16 keeps its leading zero: MD5("a") starts with 0c.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Utils.md5enc("a"));
        String coded = Md5Utils.md5dec("pwd123");
        assertNotEquals("pwd123", coded);
        assertEquals("pwd123", Md5Utils.md5dec(coded));
    }

    @Test
    public void secondClickWithinOneSecondIsFiltered() throws Exception {
        Thread.sleep(1100);
        assertFalse(ClickFilterUtils.filter());
        assertTrue(ClickFilterUtils.filter());
        Thread.sleep(1100);
        assertFalse(ClickFilterUtils.filter());
    }
}
