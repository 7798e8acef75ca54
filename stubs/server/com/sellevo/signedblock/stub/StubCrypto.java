package com.sellevo.signedblock.stub;

import com.google.gson.JsonParser;
import com.sellevo.signedblock.network.RequestUrl;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Server side of the app's request envelope (part of the back-end stand-in): its own SM2 key pair
 * on sm2p256v1, and the opening of {key, value}: key = hex SM2 cipher text (C1|C3|C2) of a random
 * AES key, value = Base64 AES/CBC/PKCS5Padding of the JSON body with IV RequestUrl.IV_PARAMETER, or
 * with the IV text "YOUR_AES_KEY" zero-padded to 16 bytes, which IdPresenter's uploads pass.
 */
final class StubCrypto {
    private final ECPrivateKeyParameters privateKey;
    private final String publicKeyHex;

    StubCrypto() {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        privateKey = (ECPrivateKeyParameters) pair.getPrivate();
        publicKeyHex = Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false)).toUpperCase();
    }

    String publicKeyHex() {
        return publicKeyHex;
    }

    /**
     * Returns the JSON text inside the envelope.
     */
    String open(String key, String value) throws Exception {
        byte[] sealedKey = Hex.decode(key);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, privateKey);
        byte[] aesKey = engine.processBlock(sealedKey, 0, sealedKey.length);

        Exception failure = null;
        for (String iv : new String[]{RequestUrl.IV_PARAMETER, "YOUR_AES_KEY"}) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                        new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
                String json = new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
                // A wrong IV only garbles the first block, so the text must still read as JSON
                if (JsonParser.parseString(json).isJsonObject()) {
                    return json;
                }
            } catch (Exception e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new IllegalArgumentException("value is not JSON");
    }
}
