// 游戏服务器的替身（stand-in for the game's server）：JDK 的 com.sun.net.httpserver，只在 127.0.0.1 上应答 MNet 和 MStat 调用的接口
package com.velvidex.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class GameServer {
    data class Request(val path: String, val body: String)

    // 收到的每个请求，按到达顺序
    val requests: MutableList<Request> = Collections.synchronizedList(mutableListOf())

    // 每个用户累计的奖励
    private val savings = ConcurrentHashMap<String, Int>()
    private var server: HttpServer? = null

    /**
     * 启动，port 为 0 时由系统分配；返回实际端口
     */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.bufferedReader().use { it.readText() }
        requests.add(Request(path, body))
        println("[SERVER] $path $body")
        val answer = when (path) {
            "/user/unregister" -> unregister(JsonParser.parseString(body).asJsonObject)
            "/ad/reward" -> reward(JsonParser.parseString(body).asJsonObject)
            "/ad/stat", "/stat/report" -> answer(0, "ok")
            else -> null
        }
        val bytes = (answer ?: answer(404, "no such api: $path")).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun unregister(req: JsonObject): JsonObject {
        val userId = req.get("user_id").asString
        if (userId.isBlank()) {
            return answer(1001, "用户未登录")
        }
        savings.remove(userId)
        return answer(0, "注销成功")
    }

    /**
     * 奖励按 ecpm 计算：红包 = ecpm / 10，金币 = ecpm，saving 为该用户累计红包
     */
    private fun reward(req: JsonObject): JsonObject {
        val ecpm = req.get("ecpm").asInt
        if (ecpm <= 0) {
            return answer(1002, "ecpm 无效: $ecpm")
        }
        val reward = ecpm / 10
        val saving = savings.merge(req.get("user_id").asString, reward, Int::plus)
        val param = JsonObject()
        param.addProperty("position", req.get("position").asInt)
        param.addProperty("hid", req.get("hid").asString)
        val data = JsonObject()
        data.addProperty("reward", reward)
        data.addProperty("gold", ecpm)
        data.addProperty("saving", saving)
        data.add("param", param)
        return answer(0, "发放成功", data)
    }

    private fun answer(code: Int, msg: String, data: JsonObject? = null): JsonObject {
        val json = JsonObject()
        json.addProperty("code", code)
        json.addProperty("msg", msg)
        json.add("data", data)
        return json
    }
}
