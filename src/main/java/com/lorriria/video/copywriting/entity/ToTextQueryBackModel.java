/*
 * Mutable holder for a response that carries a request ID, an optional error with code and
 * message, and task data with ID, numeric status, result text and error message. Each level is
 * reached through the getter of the level above: getResponse, then getError or getData, then the
 * leaf field. Any level may be null if it was never set.
 */
package com.lorriria.video.copywriting.entity;

public class ToTextQueryBackModel {

    /**
     * Null until setResponse is called; getResponse returns it unchecked, so callers must test it
     * before reading RequestId, Error or Data.
     */
    private ResponseModel Response;

    public ResponseModel getResponse() {
        return Response;
    }

    public void setResponse(ResponseModel Response) {
        this.Response = Response;
    }

    public static class ResponseModel {

        private String RequestId;
        private ErrorModel Error;
        private DataModel Data;

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public ErrorModel getError() {
            return Error;
        }

        public void setError(ErrorModel Error) {
            this.Error = Error;
        }

        public DataModel getData() {
            return Data;
        }

        public void setData(DataModel Data) {
            this.Data = Data;
        }

        public static class ErrorModel {

            private String Code;
            private String Message;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }
        }

        public static class DataModel {

            /**
             * Unset primitive fields keep their defaults: TaskId and Status read 0 while Result
             * and ErrorMsg read null, so a Status of 0 looks the same as one that was never set.
             */
            private long TaskId;
            private int Status;
            private String Result;
            private String ErrorMsg;

            public long getTaskId() {
                return TaskId;
            }

            public void setTaskId(long TaskId) {
                this.TaskId = TaskId;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }
        }
    }
}
