/*
 * Routes every IMixAdManager call to one of two ad manager implementations, chosen by an agent
 * type. setAgent stores the type in MStore, builds AdManagerV1 for type 1 or AdManagerV2 for
 * anything else, and copies that implementation's SDK version into BuildConfigBase. Each interface
 * method first runs checkAgent, which rebuilds the agent from the stored type when none exists
 * yet, so callers need not call setAgent first. lastAgentType and agent are the shared volatile
 * state, and hit relies on lastAgentType alone.
 */
package com.velvidex.b.base.ad

import com.meltezo.base.sdk.BuildConfigBase
import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.log.LogReportManager
import com.velvidex.b.base.ad.impl.AdManagerV1
import com.velvidex.b.base.ad.impl.AdManagerV2
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog

/**
 * 可以完成 初始化、激励视频、开屏等广告代理的类，根据
 * 保存的代理类型选择具体的实现
 */
object MixAdManager : IMixAdManager {

    /**
     * Only type 1 selects V1; 20, the default 0 and any unknown value all end in AdManagerV2.
     */
    const val AGENT_TYPE_V1 = 1
    const val AGENT_TYPE_V2 = 20
    private const val AGENT_TYPE_DEFAULT = 0
    private const val AGENT_TYPE_KEY = "AGENT_TYPE_KEY"

    /* 上一次设置的代理类型 */
    @Volatile
    private var lastAgentType = -1

    /* 被代理的对象 */
    @Volatile
    private var agent: IMixAdManager? = null

    /**
     * 支持运行时动态切换Agent类型，但会自动检测并避免重复初始化
     */
    fun setAgent(agentType: Int): IMixAdManager {
        // 检查是否需要重新初始化：
        // 1. 如果Agent未初始化，则进行初始化
        // 2. 如果Agent类型已更改，则进行重新初始化
        // 如果Agent已初始化且类型未更改，则跳过以避免不必要的重复初始化
        if (lastAgentType == agentType && agent != null) {
            // The same type with a live agent returns early, so the existing instance keeps its
            // state and nothing is stored again.
            MLog.d("MixAdManager agent already set to type=$agentType, skipping re-initialization")
            return this
        }
        
        // 保存Agent类型以便后续检查
        MStore.putInt(AGENT_TYPE_KEY, agentType)
        
        // 记录上一次的类型并更新为新类型
        lastAgentType = agentType
        
        // 根据类型初始化相应的Agent
        agent = when (agentType) {
            AGENT_TYPE_V1 -> AdManagerV1()
            else -> AdManagerV2()
        }
        
        // 更新SDK版本信息
        if (agent != null) {
            BuildConfigBase.AD_SDK_VERSION_NAME = agent!!.getSdkVersion()
        }
        return this
    }

    /**
     * Called first by every override. When there is no agent, it reads the stored type, defaulting
     * to 0 and therefore V2, and reports the event. Example: if type 1 was stored earlier and the
     * in-memory agent is null, the next adSdkIsValid call rebuilds AdManagerV1.
     */
    private fun checkAgent() {
        if (agent == null) {
            synchronized(MixAdManager::class.java) {
                val agentType = MStore.getInt(AGENT_TYPE_KEY, AGENT_TYPE_DEFAULT)
                val errorMsg = "MixAdManager agent is null, initializing with stored type=$agentType"
                // 上报日志
                LogReportManager.getInstance().log("checkAgent", "adv2", errorMsg)
                MLog.d(errorMsg)
                setAgent(agentType)
            }
        }
    }

    override fun initAdSdk() {
        checkAgent()
        agent?.initAdSdk()
    }

    override fun adSdkIsValid(): Boolean {
        checkAgent()
        return agent?.adSdkIsValid() == true
    }

    override fun getDelegate(adType: Int): IAdDelegate? {
        checkAgent()
        return agent?.getDelegate(adType)
    }

    override fun getSdkVersion(): String? {
        checkAgent()
        // Kotlin's nullable toString turns a missing agent or version into the string "null", so
        // this never returns null.
        return agent?.getSdkVersion().toString()
    }

    override fun isCanExposure(): Boolean {
        checkAgent()
        // agent 为空时默认返回false
        return agent?.isCanExposure() == true
    }
    override fun cosFailData(msgCode: String, eMsg: String) {
        checkAgent()
        agent?.cosFailData(msgCode, eMsg)
    }

    override fun retryCount(): Int {
        checkAgent()
        // Without an agent, the retry count falls back to 5.
        return agent?.retryCount() ?: 5
    }

    override fun setAdActionBlackList(blackActivities: MutableList<String>) {
        checkAgent()
        // 如果agent为null则无法设置黑名单，保持静默失败
        agent?.setAdActionBlackList(blackActivities)
    }

    /**
     * 检测命中，使用 [lastAgentType] 中的值进行判断
     */
    fun hit(adType: Int, requestConfig: BaseAdRequestConfig) {
        // Only V1 has hit handling, and checkAgent is not called here: while lastAgentType is
        // still -1 or names V2, nothing happens.
        when {
            lastAgentType == AGENT_TYPE_V1 -> {
                AdManagerV1.Hit.hit(adType, requestConfig)
            }
        }
    }
}
