// Stand-in for the billing library's datatransport log message (readable name report.LogBatch): the type the
// ProtobufEncoder looks its ObjectEncoder up by.
package report;

public final class LogBatch {
}
