/*
 * Checks Security.verifyPurchase against a throwaway RSA key pair, and checks that at start a
 * purchase signed with that key still leaves ads on. Before each test, a fresh PaidBilling client
 * and a new 2048-bit key pair are created. sign() gives a base64 SHA1withRSA signature over UTF-8
 * bytes, and publicKey() gives the base64 encoded public key.
 */
package com.garlenix.twitter.mediaexplorer.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/** The purchase check at start (PurchaseChecker, BillingProcessor, Security) against a paid Play Billing. */
@Config(shadows = PaidBilling.Builder.class)
public class PurchaseCheckTest extends AppTestBase {
	private PaidBilling billing;
	private KeyPair keys;

	@Before
	public void paidBillingAndATestKeyPair() throws Exception {
		billing = PaidBilling.install();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
	}

	private String sign(String data) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(keys.getPrivate());
		s.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	private String publicKey() {
		return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	private static AppStateManager state() {
		return TwitterExplorerApp.getInstance().getAppStateManager();
	}

	@Test
	public void securityVerifiesOnlyAGoodSignature() throws Exception {
		String signature = sign(PaidBilling.PURCHASE);
		// Only the matching data, signature and key pass. Changing the token in the data, signing
		// other data, or passing a key string that is not this pair's public key each fail.
		assertTrue(Security.verifyPurchase("adfree_version", publicKey(), PaidBilling.PURCHASE, signature));
		assertFalse(Security.verifyPurchase("adfree_version", publicKey(), PaidBilling.PURCHASE.replace("t1", "t2"), signature));
		assertFalse(Security.verifyPurchase("adfree_version", publicKey(), PaidBilling.PURCHASE, sign("other")));
		assertFalse(Security.verifyPurchase("adfree_version", "PLAY_LICENSE_KEY_PLACEHOLDER", PaidBilling.PURCHASE, signature));
	}

	@Test
	public void paidAnswerDoesntVerifyAgainstTheAppsKeySoAdsStayOn() throws Exception {
		state().setShowAds(false);
		// The owned purchase now carries a signature that verifies only against the test key. Ads
		// start off, so the poll passes only once the check has turned them back on.
		billing.signature = sign(PaidBilling.PURCHASE);
		startApp();
		waitFor("the purchase check to turn ads on", () -> state().getSowAds());
	}

}
