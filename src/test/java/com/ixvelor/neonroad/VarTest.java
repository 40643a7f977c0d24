/*
 * Checks Var.IsValid: null, the empty string and the value already in Var.base64EncodedPublicKey
 * are rejected, while a different non-empty key is accepted.
 */
package com.ixvelor.neonroad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VarTest {

    @Test
    public void onlyASetKeyIsValid() {
        assertFalse(Var.IsValid(null));
        assertFalse(Var.IsValid(""));
        assertFalse(Var.IsValid(Var.base64EncodedPublicKey));
        assertTrue(Var.IsValid("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA"));
    }
}
