package com.sellevo.signedblock.stub;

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
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Server side of the app's request envelope (part of the back-end stand-in): its own SM2 key pair
 * on sm2p256v1, and the opening of {key, value}: key = hex SM2 cipher text (C1|C3|C2) of a random
 * AES key, value = Base64 AES/CBC/PKCS5Padding of the JSON body with IV RequestUrl.IV_PARAMETER.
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

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec(RequestUrl.IV_PARAMETER.getBytes(StandardCharsets.UTF_8)));
        byte[] json = cipher.doFinal(Base64.getDecoder().decode(value));
        return new String(json, StandardCharsets.UTF_8);
    }
}
