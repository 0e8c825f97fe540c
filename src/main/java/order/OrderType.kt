package order

/**
 * Marks an Int that holds an order type (CreateOrderParam.orderType).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class OrderType
