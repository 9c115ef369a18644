/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * uppercase hex. encrypt turns UTF-8 text into cipher bytes and then into hex via
 * parseByte2HexStr; decrypt runs parseHexStr2Byte and the cipher to get back UTF-8 text. Key and
 * IV are the raw bytes of the given strings, and each caught exception ends in a printed stack
 * trace and a null result. A JSON text constant and a main method that trims its outer brackets
 * sit alongside.
 */
package com.idlefish.base.helper.tool;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * @param cleartext
     * 要加密的字符串
     * @param key
     * 加密AES密钥
     * @param param
     * 加密AES参数
     * @return
     */
    public static String encrypt(String cleartext,String key, String param)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key bytes here use the platform default charset, while decrypt uses ASCII; a key
            // made only of ASCII characters gives the same bytes either way. AES needs 16, 24 or
            // 32 bytes, otherwise init throws InvalidKeyException and null is returned.
            byte[] rawKey = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
            // CBC needs an IV of exactly 16 bytes; any other length throws
            // InvalidAlgorithmParameterException, which also gives null.
            IvParameterSpec ips = new IvParameterSpec(param.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ips);
            // PKCS5 padding rounds up to the next full 16-byte block and always adds at least one
            // byte: 5 bytes of text give 16 bytes (32 hex characters), and 16 bytes give 32 (64
            // hex characters).
            byte[] result = cipher.doFinal(cleartext.getBytes("utf-8"));
            return parseByte2HexStr(result);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        catch (BadPaddingException e) {
            e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions; unchecked ones, such as those from a
        // null argument, propagate to the caller.
        return null;
    }

    /**
     * @param encrypted
     *    要解密的十六进制字符串
     * @param key
     * 加密AES密钥
     * @param param
     * 加密AES参数
     * @return
     */
    public static String decrypt(String encrypted,String key, String param)
    {
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(param.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ips);
            // An empty string gives null here, and doFinal then throws IllegalArgumentException;
            // a non-hex string throws NumberFormatException, which is one too.
            byte[] encrypted1 = parseHexStr2Byte(encrypted);
            // A ciphertext whose length is not a multiple of 16 gives IllegalBlockSizeException
            // and null; a mismatched key or IV can pass the padding check and return garbled text
            // instead of null.
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, "utf-8");
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        catch (BadPaddingException e) {
            e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字节数组转十六进制字符串
     * @param buf
     * @return
     */
    public static String parseByte2HexStr(byte buf[]){
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<buf.length;i++){
            // Masking with 0xFF reads the byte as 0..255: byte -1 becomes 255, which is hex ff.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            // Pads single digits so each byte takes two characters: 10 gives a, then 0a, stored as
            // 0A.
            if(hex.length()==1){
                hex = '0'+hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转成字节数组
     * @param hexStr
     * @return
     */
    public static byte[] parseHexStr2Byte(String hexStr){
        // An empty string returns null rather than an empty array.
        if(hexStr.length()<1){
            return null;
        }
        // Each pair of characters makes one byte; an odd length drops the last character, so ABC
        // yields one byte.
        byte[] result = new byte[hexStr.length()/2];
        for(int i=0;i< hexStr.length()/2;i++){
            int high = Integer.parseInt(hexStr.substring(i*2, i*2+1) ,16);
            int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2) ,16);
            // For FF: high is 15, low is 15, and 15*16+15 = 255, cast to byte -1. Each digit is
            // parsed alone, so a non-hex digit throws NumberFormatException.
            result[i] = (byte)(high*16+low);
        }
        return result;
    }

    /**
     * 功能：分类
     */
     static String categories = "[{\"id\":\"892d74bd7059479db2d7f14b0421b07f\",\"isNewRecord\":false,\"parentId\":\"08c8f7a6866946d1a1e51ca4fb411e15\",\"name\":\"技术报刊\",\"childList\":[" +
            "{\"id\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"苹果专刊\",\"childList\":[" +
            "{\"id\":\"7c0030c00eba493283915a5aac031c49\",\"isNewRecord\":false,\"parentId\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"name\":\"病虫草害\"}," +
            "{\"id\":\"b34b73d4f94140b689832d84a12215a2\",\"isNewRecord\":false,\"parentId\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"name\":\"肥水管理\"}," +
            "{\"id\":\"ca197749793f44b1a1131761daa954f3\",\"isNewRecord\":false,\"parentId\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"name\":\"栽培管理\"}," +
            "{\"id\":\"6fcc72d1061849718328ec09301f2bdc\",\"isNewRecord\":false,\"parentId\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"name\":\"示范果园\"}," +
            "{\"id\":\"0938be5927f847c2b88a12f25be1d2e4\",\"isNewRecord\":false,\"parentId\":\"85922831aaad4f0e9a3aa0d5b117ec46\",\"name\":\"派活单\"}]}," +
            "{\"id\":\"2acf183f89e7439cb61754de8230f191\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"桃树专刊\"}," +
            "{\"id\":\"88c2105b8c6e42c3bec66d2a5d70c3c9\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"核桃专刊\"}," +
            "{\"id\":\"be9bcb6d096d4c53be0c06ffbaee5bfe\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"杏树专刊\"}," +
            "{\"id\":\"9505e7b248874e8abe98d771768b7fca\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"枣树专刊\"}," +
            "{\"id\":\"63d1bd3e18a64d2094cf473495106f72\",\"isNewRecord\":false,\"parentId\":\"892d74bd7059479db2d7f14b0421b07f\",\"name\":\"其他专刊\"}]}," +
            "{\"id\":\"565e9d00e0d441c3bfdad8a178ae2e0a\",\"isNewRecord\":false,\"parentId\":\"08c8f7a6866946d1a1e51ca4fb411e15\",\"name\":\"技术视频\",\"childList\":[" +
            "{\"id\":\"cc618d1f31b44d7481eb4ecb79b320f1\",\"isNewRecord\":false,\"parentId\":\"565e9d00e0d441c3bfdad8a178ae2e0a\",\"name\":\"大讲堂\"}," +
            "{\"id\":\"b2dd8ec6c57a4bd2b21b279d0e3a5882\",\"isNewRecord\":false,\"parentId\":\"565e9d00e0d441c3bfdad8a178ae2e0a\",\"name\":\"跟我学\"}," +
            "{\"id\":\"457e4d9e9f9648218ee492eb429701a9\",\"isNewRecord\":false,\"parentId\":\"565e9d00e0d441c3bfdad8a178ae2e0a\",\"name\":\"访谈录\"}," +
            "{\"id\":\"8322c68abd40486a910aaeacc6db6600\",\"isNewRecord\":false,\"parentId\":\"565e9d00e0d441c3bfdad8a178ae2e0a\",\"name\":\"听讲座\"}]}," +
            "{\"id\":\"59a99a670b344344a811f4d3ad33d6e3\",\"isNewRecord\":false,\"parentId\":\"08c8f7a6866946d1a1e51ca4fb411e15\",\"name\":\"最美果园\"}," +
            "{\"id\":\"3bab22ea39b84a0ca888aa58a742c8e9\",\"isNewRecord\":false,\"parentId\":\"08c8f7a6866946d1a1e51ca4fb411e15\",\"name\":\"上榜专家\"}]";

    public static void main(String[] args) {
        // If the text starts with [, the first and last characters are cut, leaving the
        // comma-joined objects. The field is overwritten, so later reads see the trimmed text. An
        // empty string would throw here.
        if (categories.substring(0, 1).equals("[")){
            categories = categories.substring(1, categories.length()-1);
        }
        System.out.print(categories);
    }
}
