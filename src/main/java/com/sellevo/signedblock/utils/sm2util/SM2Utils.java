/*
 * Encrypts with SM2 through bouncycastle. It may first swap the given key for the stored server
 * key, then builds the sm2p256v1 domain, decodes the public point and runs an SM2Engine in encrypt
 * mode.
 */
package com.sellevo.signedblock.utils.sm2util;

import android.text.TextUtils;

import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * SM2 public-key encryption on the sm2p256v1 curve.
 */
public class SM2Utils {

    /**
     * Encrypts data with an uncompressed public key (04|X|Y) and returns the cipher text
     * (C1|C3|C2, C1 uncompressed) as upper-case hex. Data for the fixed production key goes to the
     * configured server's key when one is set, as in CustomEncryptUtil.
     */
    public static String encrypt(byte[] publicKey, byte[] data) throws IOException {
        String serverKey = UserSPUtils.getInstance().getServerPublicKey();
        // The given key is compared as hex, ignoring case, so only that exact fixed key is
        // redirected; any other key is used unchanged.
        if (!TextUtils.isEmpty(serverKey) && RequestUrl.PUBLIC_KEY.equalsIgnoreCase(Util.byteToHex(publicKey))) {
            publicKey = Util.hexToByte(serverKey);
        }
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        // Throws if the bytes are not a valid point encoding on this curve.
        ECPoint point = x9.getCurve().decodePoint(publicKey);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        // A fresh SecureRandom supplies a new random value on each call, so the same data encrypts
        // to different hex every time.
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, domain), new SecureRandom()));
        try {
            // The output is 65 bytes of C1, 32 of C3 and as many as the data, so 16 bytes of data
            // give 113 bytes, or 226 hex characters.
            return Util.byteToHex(engine.processBlock(data, 0, data.length));
        } catch (InvalidCipherTextException e) {
            throw new IOException(e);
        }
    }
}
