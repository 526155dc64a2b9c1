/*
 * Verifies a purchase signature in two steps: verifyPurchase rejects empty input,
 * generatePublicKey decodes the base64 X.509 key, and verify checks the signature over the UTF-8
 * bytes of the data. Each failure is logged and returns false, except a missing algorithm, which
 * is rethrown.
 */
package com.garlenix.twitter.mediaexplorer.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import timber.log.Timber;

/**
 * Checks that purchase data was signed by Google Play with the private key that belongs to the
 * app's base64 encoded X.509 RSA public key (SHA1withRSA).
 */
public class Security {
    /**
     * Key type and signature scheme; both must match how the purchase data was signed, or every
     * check fails.
     */
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Returns true only when the key can be read and the signature of signedData verifies. Empty
     * data, an empty signature or a key that is not a valid public key give false.
     */
    public static boolean verifyPurchase(String productId, String base64PublicKey,
                                         String signedData, String signature) {
        // Empty or null inputs fail early, before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            Timber.e("Purchase verification failed for " + productId + ": missing data");
            return false;
        }

        // A null key means the key text was not valid base64 or not a valid X.509 key.
        PublicKey key = generatePublicKey(base64PublicKey);
        if (key == null) {
            return false;
        }
        return verify(productId, key, signedData, signature);
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // Base64.decode throws IllegalArgumentException on bad base64; the catch below turns
            // that into null.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA provider is treated as a fatal setup error, not as a failed check.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            Timber.e("Invalid licence key: " + e.getMessage());
            return null;
        }
    }

    private static boolean verify(String productId, PublicKey publicKey, String signedData,
                                  String signature) {
        try {
            // Bad base64 in the signature throws IllegalArgumentException, caught below and
            // reported as false.
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // The data must be hashed as the same bytes that were signed, here UTF-8.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!sig.verify(signatureBytes)) {
                Timber.e("Signature verification failed for " + productId);
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException | IllegalArgumentException e) {
            Timber.e("Signature verification failed for " + productId + ": " + e.getMessage());
        }
        // Reached only after a caught exception.
        return false;
    }
}
