/*
 * Keeps game settings in static fields and stores them in a local file as one line of
 * comma-separated values, each XORed with a repeating key. save writes the fields and load reads
 * them back; any failure in either is swallowed, so the fields keep their current values.
 */
package com.cydavio.bigblock.files;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

	public static final double version = 1.0;

	public static boolean soundEnabled = true;
	public static int mainScore = 0, levelNumber;

	public static String file = ".gamename";
	// XOR key used to obfuscate the save file
	private static final String key = "YOUR_SAVE_KEY";
	private static int index;

	public static void load() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.local(file)
					.read()));
			// save ends the line with a comma, and split drops the trailing empty piece, so the
			// first two entries are the written values.
			String[] savedInfo = in.readLine().split(",\\s*");// decode the
																// encrypted
																// save
			for (index = 0; index < savedInfo.length; index++) {
				savedInfo[index] = decryptString(savedInfo[index]);
				
			}
			float musicVolume = Float.parseFloat (savedInfo[0]) / 10.0f;
			
			soundEnabled = Boolean.parseBoolean(savedInfo[1]);

		} catch (Throwable e) {
		} finally {
			if (in != null) {
				try {
					in.close();// close the file as early as possible
				} catch (IOException e) {
				}
			}
		}
	}

	public static void save() {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(
					file).write(false)));
			
			// The first value written is always the constant 10, which load divides by 10 to get
			// 1.0.
			out.write(encryptString(Integer.toString(10)));
			out.write(",");
			out.write(encryptString(Boolean.toString(soundEnabled)));
			out.write(",");

		} catch (Throwable e) {
		} finally {
			if (out != null) {
				try {
					out.close();// close the file as early as possible
				} catch (IOException e) {
				}
			}
		}
	}

	private static String encryptString(String str) {

		StringBuffer sb = new StringBuffer(str);
		int lenStr = str.length();
		int lenKey = key.length();

		// j cycles through the key: with a three-character key, characters 0, 1, 2 and 3 use key
		// positions 0, 1, 2 and 0.
		for (int i = 0, j = 0; i < lenStr; i++, j++) {
			if (j >= lenKey) {
				j = 0;
			}
			sb.setCharAt(i, (char) (str.charAt(i) ^ key.charAt(j)));
		}

		return sb.toString();
	}

	private static String decryptString(String str) {
		// its same method xoring is reversible ;)
		return encryptString(str);
	}
}
