// Stand-ins for FreeMarker's OverloadedNumberUtil number classes (package-private there), used only as class
// literals in app.rxutil.RxUtils.typeCastCost (= OverloadedNumberUtil.getArgumentConversionPrice):
// DecimalValue = IntegerBigDecimal, LongValue = LongOrInteger, DoubleValue = DoubleOrFloat,
// FloatRangeDouble = DoubleOrIntegerOrFloat, IntRangeDouble = DoubleOrInteger, LongRangeDouble = DoubleOrLong,
// ByteRangeInt = IntegerOrByte, ByteRangeDouble = DoubleOrByte, ByteRangeLong = LongOrByte,
// ShortRangeLong = LongOrShort, ShortValue = ShortOrByte, FloatValue = FloatOrInteger, ByteRangeFloat = FloatOrByte,
// ShortRangeFloat = FloatOrShort, IntRangeBigInt = BigIntegerOrInteger, LongRangeBigInt = BigIntegerOrLong,
// BigIntValue = BigIntegerOrDouble, FloatRangeBigInt = BigIntegerOrFloat, ByteRangeBigInt = BigIntegerOrByte,
// ShortRangeInt = IntegerOrShort, ShortRangeDouble = DoubleOrShort, ShortRangeBigInt = BigIntegerOrShort.
package app.scan

/**
 * These classes hold no number and extend no Number type, unlike FreeMarker's, which wrap a value.
 */
class DecimalValue
class LongValue
class DoubleValue
class FloatRangeDouble
class IntRangeDouble
class LongRangeDouble
class ByteRangeInt
class ByteRangeDouble
class ByteRangeLong
class ShortRangeLong
class ShortValue
class FloatValue
class ByteRangeFloat
class ShortRangeFloat
class IntRangeBigInt
class LongRangeBigInt
class BigIntValue
class FloatRangeBigInt
class ByteRangeBigInt
class ShortRangeInt
class ShortRangeDouble
class ShortRangeBigInt
