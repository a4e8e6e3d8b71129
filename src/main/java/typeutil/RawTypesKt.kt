package typeutil

import java.lang.reflect.Type
import typeutil.v_2

/**
 * To get the raw Class of a parameterized type
 */
val Type.rawType: Class<*>
    get() = v_2.h(this)
