/*
 * Checks that request builders encrypt their arguments as JSON with the keys and order the server
 * reads, by decrypting the para string and comparing.
 */
package cn.com.zalvara.Longevity.config;

import static org.junit.Assert.assertEquals;

import cn.com.zalvara.Longevity.utils.AES;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;

/** The para field decrypts to the JSON keys the server reads (stubs/server/KEYS.md). */
public class HttpSendTest {

    private JsonObject open(String para) {
        // Decrypts with AES.Decrypt and parses the plain text as a JSON object.
        return new JsonParser().parse(AES.Decrypt(para)).getAsJsonObject();
    }

    @Test
    public void paraDecryptsToServerKeys() {
        JsonObject cart = open(HttpSend.addCart("7", "12", "3", "-1"));
        // The arguments keep their order and stay strings, the "-1" count included.
        assertEquals("{\"user_id\":\"7\",\"goods_id\":\"12\",\"item_id\":\"3\",\"goods_num\":\"-1\"}", cart.toString());

        JsonObject shop = open(HttpSend.creatShop("7", "1", "11", "22", "33", Arrays.asList("a.png", "b.png"), "138", "张三", "店"));
        assertEquals("b.png", shop.getAsJsonArray("shop_images").get(1).getAsString());
        // The fifth argument lands in district_id, and the image list becomes a JSON array in the
        // same order.
        assertEquals("33", shop.get("district_id").getAsString());
    }
}
