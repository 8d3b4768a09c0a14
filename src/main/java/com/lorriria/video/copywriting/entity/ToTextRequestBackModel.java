/*
 * Mutable holder with the same Response, RequestId and Error layout as ToTextQueryBackModel, but
 * its Data carries only a TaskId. The nested ErrorModel and DataModel are separate classes from
 * the query model's, so an instance of one cannot be assigned to the other even where their fields
 * match.
 */
package com.lorriria.video.copywriting.entity;

public class ToTextRequestBackModel {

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
             * Kept as a primitive long, the same type as the query model's TaskId; if Data is
             * present but the ID was never set, it reads 0.
             */
            private long TaskId;

            public long getTaskId() {
                return TaskId;
            }

            public void setTaskId(long TaskId) {
                this.TaskId = TaskId;
            }
        }
    }
}
