/*
 * Tests RemoteProxy and RemoteStub through a small greeter interface. The proxy is given the stub
 * itself as its binder, so each transaction runs in the same thread and the stub's fields can be
 * checked as soon as the call returns. The tests check that the stub receives the transaction
 * code, the argument and the flags: 0 for a two-way call and FLAG_ONEWAY for a one-way send. A
 * proxy built with a different descriptor must get a SecurityException before dispatch. An
 * exception the stub writes into the reply must be rethrown to the caller.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    static final String DESCRIPTOR = "ipc.test.Greeter";
    /**
     * User codes start at FIRST_CALL_TRANSACTION; FAIL makes the stub answer with an exception.
     */
    static final int GREET = IBinder.FIRST_CALL_TRANSACTION, NOTIFY = IBinder.FIRST_CALL_TRANSACTION + 1, FAIL = IBinder.FIRST_CALL_TRANSACTION + 2;

    static class GreeterStub extends RemoteStub {
        /**
         * -1 marks that no transaction has reached the stub yet.
         */
        int code = -1, flags = -1;
        String argument;

        GreeterStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onTransactDispatch(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            this.flags = flags;
            // The argument is read as the next string in the request.
            argument = data.readString();
            if (code == FAIL) {
                // The argument becomes the message, which the proxy must rethrow as an
                // IllegalStateException.
                reply.writeException(new IllegalStateException(argument));
            } else if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    static class GreeterProxy extends RemoteProxy {
        GreeterProxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        void call(int code, String argument) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeString(argument);
            transactAndRead(code, data);
        }

        void send(int code, String argument) {
            Parcel data = obtainRequestParcel();
            data.writeString(argument);
            transactOneway(code, data);
        }
    }

    @Test
    public void callsReachTheStubWithTheirOwnCodeArgumentAndFlags() throws RemoteException {
        GreeterStub stub = new GreeterStub();
        // The stub is a local binder, so transact runs in the same thread.
        GreeterProxy proxy = new GreeterProxy(stub, DESCRIPTOR);

        proxy.call(GREET, "salam");
        assertEquals(GREET, stub.code);
        assertEquals("salam", stub.argument);
        assertEquals(0, stub.flags);

        proxy.send(NOTIFY, "marhaba");
        assertEquals(NOTIFY, stub.code);
        assertEquals("marhaba", stub.argument);
        assertEquals(IBinder.FLAG_ONEWAY, stub.flags);
    }

    @Test
    public void wrongTokenIsRefusedAndReplyExceptionsAreRethrown() {
        GreeterStub stub = new GreeterStub();
        assertThrows(SecurityException.class, () -> new GreeterProxy(stub, "ipc.test.Other").call(GREET, "x"));
        // The code is still -1, so the descriptor mismatch was refused before onTransactDispatch
        // ran.
        assertEquals(-1, stub.code);

        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> new GreeterProxy(stub, DESCRIPTOR).call(FAIL, "boom"));
        assertEquals("boom", thrown.getMessage());
    }
}
