/*
 * Renders each PaymanLimit as a list row built wholly in code, then binds the row and wires its
 * buttons back to the hosting direct-debit screen. A new row is a RelativeLayout whose children
 * chain from the icon side to the detail button, and a PaymentViewHolder over it is kept in the
 * row's tag for reuse. Binding sets the name and icon, enables and styles the payment button from
 * the item's status, shows the formatted amount, attaches click handlers that go through listener,
 * and stripes odd rows. A payment click starts DirectdebitPayActivity for a result.
 */
package app.bank.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.view.PaymentViewHolder;
import app.directdebit.model.PaymanLimit;
import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

import java.util.List;

import static android.view.Gravity.CENTER;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_RIGHT;
import static android.widget.RelativeLayout.ALIGN_TOP;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

public class DirectDebitAdapter extends ArrayAdapter<PaymanLimit> {

    /**
     * Assigned from outside after construction. Both click handlers cast it to
     * DirectdebitActivity.AdapterListener, so whatever is set here must be that type; while it is
     * null, clicks do nothing.
     */
    public DirectDebitListener listener;

    public DirectDebitAdapter(Context context, int resource, List<PaymanLimit> listItem) {
        super(context, resource, listItem);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PaymanLimit listItem = getItem(position);
        PaymentViewHolder holder;
        // Only a fresh row is built here; a reused convertView is trusted to be one built by this
        // branch, since its tag is cast to PaymentViewHolder without a check.
        if (convertView == null) {
            Context context = parent.getContext();
            RelativeLayout paymanView = new RelativeLayout(context);
            paymanView.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8));
            paymanView.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


            ImageView imgBank = new ImageView(context);
            imgBank.setImageResource(R.drawable.parsian);
            imgBank.setId(R.id.imgBank);
            RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
                    LayoutHelper.getDimensionPixels(context, R.dimen.w_24),
                    LayoutHelper.getDimensionPixels(context, R.dimen.h_24));

            LayoutHelper.applyRules(imgParam, CENTER_VERTICAL, ALIGN_PARENT_RIGHT, imgBank, imgParam);

            paymanView.addView(imgBank);

            TextView txtBankName = new TextView(context);
            txtBankName.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_13));
            txtBankName.setId(R.id.txtBankName);

            RelativeLayout.LayoutParams txtBankName_params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            txtBankName_params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
            txtBankName_params.addRule(CENTER_VERTICAL);
            // The bank name hangs off imgBank's id, and the icon's params go through applyRules
            // with ALIGN_PARENT_RIGHT, so these two views anchor that end of the row.
            txtBankName_params.addRule(LEFT_OF, R.id.imgBank);

            txtBankName.setLayoutParams(txtBankName_params);

            paymanView.addView(txtBankName);

            //payment button
            RelativeLayout btnPayment = new RelativeLayout(context);
            RelativeLayout.LayoutParams btnPayment_params = LayoutHelper.createRelativeParamsWithId(btnPayment, R.id.btnPayment, WRAP_CONTENT, WRAP_CONTENT);
            btnPayment_params.leftMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
            btnPayment_params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);

            // btnPayment fills the gap between the bank name and txtPriceLimitLabel. That label is
            // added to the row later, which works because RelativeLayout resolves sibling ids when
            // it measures, not when a child is added; the ids only need to be unique within the
            // row.
            btnPayment_params.addRule(LEFT_OF, R.id.txtBankName);
            btnPayment_params.addRule(RIGHT_OF, R.id.txtPriceLimitLabel);
            btnPayment.setLayoutParams(btnPayment_params);

            ImageView imgBtnPayment = new ImageView(context);
            imgBtnPayment.setId(R.id.imgBtnPayment);
            imgBtnPayment.setScaleType(ImageView.ScaleType.FIT_XY);
            imgBtnPayment.setImageResource(R.drawable.bg_success);
            // The four ALIGN rules tie this image's edges to llVelriRa. When both share a
            // RelativeLayout, this overrides the h_0 height and MATCH_PARENT width, making the
            // image a backdrop behind the label.
            RelativeLayout.LayoutParams imgBtnPaymentParams = new RelativeLayout.LayoutParams(MATCH_PARENT, LayoutHelper.getDimensionPixels(context, R.dimen.h_0));
            imgBtnPaymentParams.addRule(ALIGN_LEFT, R.id.llVelriRa);
            imgBtnPaymentParams.addRule(ALIGN_RIGHT, R.id.llVelriRa);
            imgBtnPaymentParams.addRule(ALIGN_TOP, R.id.llVelriRa);
            imgBtnPaymentParams.addRule(ALIGN_BOTTOM, R.id.llVelriRa);

            LinearLayout llAddPayment = LayoutHelper.attachImageView(imgBtnPayment, imgBtnPaymentParams, btnPayment, imgBtnPayment, context);

            llAddPayment.setPadding(
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_6),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_6)
            );
            // This id must stay R.id.llVelriRa, because imgBtnPaymentParams aligns to it.
            llAddPayment.setId(R.id.llVelriRa);

            // The LinearLayout takes the full width of btnPayment and is centred in it, with its
            // label centred inside; because the image's edges follow this view, the backdrop
            // covers the label plus the padding set above.
            llAddPayment.setGravity(CENTER);
            RelativeLayout.LayoutParams llVelriRa_params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

            llVelriRa_params.addRule(CENTER_IN_PARENT);
            llAddPayment.setLayoutParams(llVelriRa_params);

            TextView txtPayPayman = new TextView(context);
            txtPayPayman.setId(R.id.txtPayPayman);
            txtPayPayman.setText(R.string.payment);
            txtPayPayman.setTextColor(SdkUtils.getColorCompat(context, R.color.button_font));
            LayoutHelper.setTextSizeAndLayout(txtPayPayman, SdkUtils.dimenToDp(context, R.dimen.t_12), WRAP_CONTENT, WRAP_CONTENT);

            llAddPayment.addView(txtPayPayman);
            btnPayment.addView(llAddPayment);
            paymanView.addView(btnPayment);


            // After the button come the label, then the amount, then the detail button: the label
            // is RIGHT_OF txtPriceLimit, the amount is RIGHT_OF btnDetail, and btnDetail is pinned
            // to the left edge, which closes the chain.
            TextView txtPriceLimitLabel = new TextView(context);
            txtPriceLimitLabel.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_13));
            txtPriceLimitLabel.setId(R.id.txtPriceLimitLabel);
            txtPriceLimitLabel.setText(R.string.price_limit);

            RelativeLayout.LayoutParams txtPriceLimitLabel_params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            txtPriceLimitLabel_params.addRule(CENTER_VERTICAL);
            txtPriceLimitLabel_params.addRule(RIGHT_OF, R.id.txtPriceLimit);
            txtPriceLimitLabel_params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);

            txtPriceLimitLabel.setLayoutParams(txtPriceLimitLabel_params);

            paymanView.addView(txtPriceLimitLabel);

            TextView txtPriceLimit = new TextView(context);
            txtPriceLimit.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_13));
            txtPriceLimit.setId(R.id.txtPriceLimit);

            RelativeLayout.LayoutParams txtPriceLimit_params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            txtPriceLimit_params.addRule(CENTER_VERTICAL);
            txtPriceLimit_params.addRule(RIGHT_OF, R.id.btnDetail);
            txtPriceLimit_params.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);

            txtPriceLimit.setLayoutParams(txtPriceLimit_params);

            paymanView.addView(txtPriceLimit);

            // Padding of p_8 on every side makes this view's touch area larger than the 16-sized
            // arrow it holds.
            RelativeLayout btnDetail = new RelativeLayout(context);
            btnDetail.setId(R.id.btnDetail);
            btnDetail.setPadding(LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8),
                    LayoutHelper.getDimensionPixels(context, R.dimen.p_8));
            RelativeLayout.LayoutParams btnDetail_params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            btnDetail_params.addRule(CENTER_VERTICAL);
            btnDetail_params.addRule(ALIGN_PARENT_LEFT);
            btnDetail.setLayoutParams(btnDetail_params);

            ImageView imgDetail = new ImageView(context);
            imgDetail.setImageResource(R.drawable.ic_down);
            imgDetail.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutHelper.getDimensionPixels(context, R.dimen.w_16),
                    LayoutHelper.getDimensionPixels(context, R.dimen.h_16)));


            btnDetail.addView(imgDetail);

            paymanView.addView(btnDetail);

            // Each of the holder's view fields is null-checked during binding, so a field it fails
            // to find only skips that part of the bind.
            holder = new PaymentViewHolder(paymanView);
            convertView = paymanView;
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }

        // A null item skips the whole block, leaving the reused row with the earlier position's
        // text, look and click handlers. listItem.bank is read without a check, so a non-null item
        // must carry a bank.
        if (listItem != null) {
            holder.setBankName(listItem.bank.getTitle());
            String imageName;
            if ((imageName = listItem.bank.getImage()) != null && holder.bankImage != null) {
                holder.bankImage.setImageResource(SdkUtils.getDrawableId(holder.bankImage.getContext().getApplicationContext(), imageName));
            }
            // One status flag drives both whether the payment button accepts clicks and which look
            // it gets below.
            boolean isActive = listItem.status;

            if (holder.paymentButton != null) {
                holder.paymentButton.setEnabled(isActive);
            }

            if (holder.paymentImage != null) {
                // A curved size of zero or more selects shapes drawn in code, with that size,
                // passed through pxToDp, as the corner radius; zero still takes this path and
                // gives square corners. Only a negative value falls back to the bg_success and
                // bg_disable drawables. Both shapes are built on every bind and just one is shown.
                if (CoreHillaSdkConfig.getCurvedSize(holder.paymentImage.getContext()) >= 0) {
                    int curvedSize = CoreHillaSdkConfig.getCurvedSize(holder.paymentImage.getContext());
                    int cornerRadius = SdkUtils.pxToDp(holder.paymentImage.getContext(), curvedSize);

                    int inactiveColor = Color.parseColor("#707070");
                    int activeColor = Color.parseColor("#18900C");

                    GradientDrawable inactiveShape = new GradientDrawable();
                    inactiveShape.setColor(inactiveColor);
                    inactiveShape.setCornerRadius(cornerRadius);

                    GradientDrawable activeShape = new GradientDrawable();
                    activeShape.setColor(activeColor);
                    activeShape.setCornerRadius(cornerRadius);

                    if (isActive) {
                        holder.paymentImage.setImageDrawable(activeShape);
                    } else
                        holder.paymentImage.setImageDrawable(inactiveShape);
                } else if (isActive)
                    holder.paymentImage.setImageResource(R.drawable.bg_success);
                else
                    holder.paymentImage.setImageResource(R.drawable.bg_disable);
            }

            String priceLimitText;
            // If formatNumber returns null, the amount view keeps its old text, which on a reused
            // row is the previous item's amount.
            if ((priceLimitText = SdkUtils.formatNumber(listItem.amount)) != null && holder.priceLimit != null) {
                holder.priceLimit.setText(priceLimitText);
            }

            // listener is read when the click happens, not when the row is bound, so setting it
            // after rows are on screen still takes effect. The handler is replaced on each bind,
            // so a reused row reports its current position.
            View.OnClickListener detailClickCallback = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        ((DirectdebitActivity.AdapterListener) listener).onDetailClick(position);
                }
            };

            if (holder.detailButton != null) {
                holder.detailButton.setOnClickListener(detailClickCallback);
            }

            View.OnClickListener paymentClickCallback = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The item is read back through activity.adapter when clicked, not from
                        // listItem. It must be Parcelable to go into the extras.
                        DirectdebitActivity activity = ((DirectdebitActivity.AdapterListener) listener).activity;
                        // The pay screen receives the item under PAYMAN_MODEL, plus the activity's
                        // transactionId and uid; nothing is started when the adapter has no item
                        // at that position.
                        if (activity.adapter.getItem(position) != null) {
                            Intent intent = new Intent(activity, DirectdebitPayActivity.class);
                            intent.putExtra("PAYMAN_MODEL", activity.adapter.getItem(position));
                            intent.putExtra("TRANSACTION_ID", activity.transactionId);
                            intent.putExtra("UID", activity.uid);
                            // AMOUNT is forwarded only when the activity's own intent holds a
                            // non-null string under that key; otherwise the pay screen gets no
                            // AMOUNT extra at all.
                            if (activity.getIntent().hasExtra("AMOUNT")
                                    && activity.getIntent().getStringExtra("AMOUNT") != null) {
                                intent.putExtra("AMOUNT", activity.getIntent().getStringExtra("AMOUNT"));
                            }
                            // The result comes back to the activity's onActivityResult, which
                            // passes it on to the portal.
                            activity.startActivityForResult(intent, CoreLorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
                        }
                    }
                }
            };

            if (holder.paymentButton != null) {
                holder.paymentButton.setOnClickListener(paymentClickCallback);
            }

            // Odd positions get the configured imgMain2 resource when it is positive, else
            // _bg_item_payman1, and even ones are set transparent. Setting a background on every
            // bound row stops a reused view keeping another row's stripe: position 3 gives 3 % 2 =
            // 1 and is striped, while position 4 gives 0 and is not.
            if (position % 2 != 0) {
                if (CoreHillaSdkConfig.getImgMain2(getContext()) > 0) {
                    convertView.setBackgroundResource(CoreHillaSdkConfig.getImgMain2(getContext()));
                } else
                    convertView.setBackgroundResource(R.color._bg_item_payman1);
            } else {
                convertView.setBackgroundResource(R.color.transparent);
            }
        }

        return convertView;
    }

    /**
     * Declares no methods; the callbacks this adapter uses come from
     * DirectdebitActivity.AdapterListener, reached by casting listener.
     */
    public interface DirectDebitListener {

    }
}
