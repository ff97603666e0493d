/*
 * Wraps one RSA key pair kept in the Android keystore under a given alias, and creates the pair
 * during construction when it is absent. encrypt uses the certificate's public key and decrypt the
 * private key, both with RSA/ECB/PKCS1Padding and Base64 text. A value must therefore be decrypted
 * under the same alias it was encrypted with. On API 23 and up the key allows encryption and
 * decryption with PKCS1 padding; below that a legacy spec with a one-year certificate is used.
 * regenerateKeyPair deletes the old pair, so earlier ciphertext can no longer be decrypted.
 */
package com.solritra.broker.helpers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.solritra.broker.logging.Logger;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.security.auth.x500.X500Principal;

public class RsaKeyManager {
	@SuppressLint("InlinedApi")
	private final static String KEY_ALGORITHM;

	static {
		// the SDK level is read, but RSA is used on every version
		int sdkVersion = Build.VERSION.SDK_INT;
		KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA;
	}

	private final Context context;
	private final String alias;
	/**
	 * Assigned only in the constructor, which throws a CryptoException if loading or key creation
	 * fails.
	 */
	private KeyStore keyStore;

	public RsaKeyManager(Context context,
	                     String alias) throws CryptoException {
		this.context = context;
		this.alias = alias;
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			// load(null) initializes the AndroidKeyStore, which takes no input stream or password.
			keyStore.load(null);
			// An existing pair under the alias is reused, so values encrypted in earlier runs stay
			// decryptable.
			if (!keyStore.containsAlias(this.alias)) {
				createKeyPair();
			}
		} catch (Exception ex) {
			Logger.logError(ex);
			keyStore = null;
			throw new CryptoException(ex);
		}
	}

	private void createKeyPair() throws CryptoException {
		try {
			final KeyPairGenerator generator =
					KeyPairGenerator.getInstance(KEY_ALGORITHM, "AndroidKeyStore");
			// KeyGenParameterSpec needs API 23 (M). Older versions take the KeyPairGeneratorSpec
			// path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				initSpec(generator, this.alias);
			} else {
				initLegacySpec(generator, this.alias);
			}
			// With the AndroidKeyStore provider, generation stores the pair under the alias, so
			// the returned pair is not kept.
			generator.generateKeyPair();
		} catch (final RuntimeException | InvalidAlgorithmParameterException |
				NoSuchAlgorithmException | NoSuchProviderException ex) {
			Logger.logError(ex);
			throw new CryptoException(ex);
		}
	}

	private void deleteKeyPair() throws CryptoException {
		try {
			keyStore.deleteEntry(alias);
		} catch (KeyStoreException e) {
			Logger.logError(e);
			throw new CryptoException(e);
		}
	}

	/**
	 * The delete runs first so that creation makes a fresh pair. If the delete throws, no new pair
	 * is made.
	 */
	public void regenerateKeyPair() throws CryptoException {
		deleteKeyPair();
		createKeyPair();
	}

	public String decrypt(String encodedBase64Value) throws CryptoException {
		if (keyStore == null)
			return encodedBase64Value;
		try {
			// If the alias has no entry, getEntry gives null and getPrivateKey throws. That
			// surfaces as a CryptoException.
			KeyStore.PrivateKeyEntry privateKeyEntry =
					(KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);

			@SuppressLint("GetInstance")
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
			CipherInputStream cipherInputStream = new CipherInputStream(
					new ByteArrayInputStream(Base64.decode(encodedBase64Value, Base64.DEFAULT)), cipher
			);
			// The plaintext is read one byte at a time into a list, then copied into an array for
			// UTF-8 decoding.
			final ArrayList<Byte> values = new ArrayList<>();
			int nextByte;

			while ((nextByte = cipherInputStream.read()) != -1)
				values.add((byte) nextByte);

			byte[] bytes = new byte[values.size()];

			for (int i = 0; i < bytes.length; i++)
				bytes[i] = values.get(i);

			return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
		} catch (final Exception ex) {
			Logger.logError(ex);
			throw new CryptoException(ex);
		}
	}

	public String encrypt(String plainValue) throws CryptoException {
		if (keyStore == null)
			return plainValue;
		try {
			KeyStore.PrivateKeyEntry privateKeyEntry =
					((KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null));
			@SuppressLint("GetInstance")
			final Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			// Encryption needs only the public key, which is taken from the entry's certificate.
			inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

			// PKCS1 padding is the cipher's own, so the input goes in as it is.
			byte[] source = plainValue.getBytes(StandardCharsets.UTF_8);

			// doFinal produces a single RSA block. Input longer than the modulus size minus the 11
			// bytes PKCS1 padding needs fails and is rethrown as a CryptoException.
			final byte[] paddedSource =
					inputCipher.doFinal(source);
			// Base64.DEFAULT inserts line breaks, and decode with DEFAULT in decrypt accepts them.
			return Base64.encodeToString(paddedSource, Base64.DEFAULT);
		} catch (final Exception ex) {
			Logger.logError(ex);
			throw new CryptoException(ex);
		}
	}

	private void initLegacySpec(final KeyPairGenerator generator,
	                            final String keyAlias) throws InvalidAlgorithmParameterException {
		final Calendar end = Calendar.getInstance();
		// The certificate is valid from now until one year later.
		end.add(Calendar.YEAR, 1);
		generator.initialize(
				new KeyPairGeneratorSpec.Builder(context)
						.setAlias(keyAlias)
						.setSubject(new X500Principal("CN=Horns and Hoof, O=Android Authority"))
						.setSerialNumber(BigInteger.ONE)
						.setStartDate(Calendar.getInstance().getTime())
						.setEndDate(end.getTime())
						.build()
		);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void initSpec(final KeyPairGenerator generator,
	                      final String keyAlias) throws InvalidAlgorithmParameterException {
		// Only PKCS1 encryption padding is allowed, which matches the cipher transformation used
		// in encrypt and decrypt.
		generator.initialize(new KeyGenParameterSpec.Builder(keyAlias,
				KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
				.build()
		);
	}

	/**
	 * Wraps every failure from key setup, encryption and decryption. Its constructor is
	 * package-private.
	 */
	public static class CryptoException extends Exception {
		CryptoException(Throwable throwable) {
			super(throwable);
		}
	}
}
