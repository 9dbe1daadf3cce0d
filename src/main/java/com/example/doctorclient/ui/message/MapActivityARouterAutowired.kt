/*
 * Fills MapActivity during ARouter injection: inject() fetches the serialization service, then
 * copies the "address" string extra into mAddress, which stays null when absent.
 */
package com.example.doctorclient.ui.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MapActivity
        substitute.mAddress = substitute.intent.getStringExtra("address")
    }
}
